package app.tools

import android.content.Context

/**
 * Boolean flags of the launch state, in the preferences file "pref_shared".
 */
class CoreSharedPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("pref_shared", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun setBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
