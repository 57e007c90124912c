/*
 * Picks a checkpoint's display kind; order gives LEVEL 0, TIME_BASED 1.
 */
package gg.elvenix.data.model.response

enum class CheckpointViewType() {
    LEVEL, TIME_BASED;

    val order: Int
        get() = values().indexOf(this)
}
