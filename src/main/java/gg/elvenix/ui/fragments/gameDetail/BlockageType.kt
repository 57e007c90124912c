package gg.elvenix.ui.fragments.gameDetail

/**
 * How a blocked checkpoint is shown: left out of the lists, or listed with a lock.
 */
enum class BlockageType {
    HIDDEN, LOCK
}
