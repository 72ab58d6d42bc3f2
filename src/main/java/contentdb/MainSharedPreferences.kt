package contentdb

import android.content.Context

/**
 * The content filters the user sets: hide maps that need a newer game, and premium content.
 */
class MainSharedPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE)

    fun isHideUnsupportedContent(): Boolean = prefs.getBoolean("pref_is_hide_unsupported_content", false)

    fun isPremiumEnabled(): Boolean = prefs.getBoolean("pref_is_premium_enabled", false)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
