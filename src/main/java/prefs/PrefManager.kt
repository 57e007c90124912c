package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * All SDK settings live in one SharedPreferences file, so every instance reads the same values.
 */
class PrefManager(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("gg.elvenix.prefs", Context.MODE_PRIVATE)

    // Empty until the first login stores a token.
    var jwtToken: String
        get() = preferences.getString("JWT_TOKEN", "") ?: ""
        set(value) = put("JWT_TOKEN", value)

    // -1 until the first claims history check.
    var lastClaimHistoryCheck: Long
        get() = preferences.getLong("LAST_CLAIM_HISTORY_CHECK", -1L)
        set(value) = put("LAST_CLAIM_HISTORY_CHECK", value)

    var lastPlaytimeClaim: Long
        get() = preferences.getLong("LAST_PLAYTIME_CLAIM", -1L)
        set(value) = put("LAST_PLAYTIME_CLAIM", value)

    /**
     * Longs are stored as longs and everything else as text, e.g. put("BASE_URL", url).
     */
    fun put(key: String, value: Any) {
        val editor = preferences.edit()
        if (value is Long) editor.putLong(key, value) else editor.putString(key, value.toString())
        editor.apply()
    }
}
