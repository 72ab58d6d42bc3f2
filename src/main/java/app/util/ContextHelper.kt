package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own preferences file.
 */
class ContextHelper(private val context: Context) {
    fun getPrefs(): SharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
}
