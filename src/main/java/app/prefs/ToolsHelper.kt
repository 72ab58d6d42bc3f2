package app.prefs

import android.content.Context

/**
 * The app's core preferences, read and written by key.
 */
class ToolsHelper(context: Context) {
    private val prefs = context.getSharedPreferences("core_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun setBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
