package app.util

import android.app.Activity
import android.content.Context
import androidx.core.view.WindowInsetsControllerCompat

object WindowUtils {
    /** Dark status-bar icons on a light status bar when [light] is true. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val window = activity.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** The widest a dialog window may be: 400 dp in pixels. */
    @JvmStatic
    fun maxDialogWidth(context: Context): Float = 400 * context.resources.displayMetrics.density
}
