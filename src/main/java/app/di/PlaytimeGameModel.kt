/*
 * Holds one game's playtime as a value: equality and hashing cover all three nullable fields, so
 * two instances with the same fields are interchangeable in sets and maps.
 */
package app.di

class PlaytimeGameModel(
    val playTime: Long?,
    val packageName: String?,
    val name: String?
) {
    override fun toString(): String =
        "PlaytimeGameModel(packageName=$packageName, name=$name, playTime=$playTime)"

    /**
     * Combines the fields in the order packageName, name, playTime with multiplier 31, each null
     * counting as 0. Any field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = packageName?.hashCode() ?: 0
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (playTime?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaytimeGameModel) return false
        if (packageName != other.packageName) return false
        if (name != other.name) return false
        if (playTime != other.playTime) return false
        return true
    }
}
