package app.util

import android.content.Context
import app.utils.shareApp

/** The share step RatingPrompt calls: the app's store link through the share chooser. */
object ShareHelper {
    fun share(context: Context, appName: String) = context.shareApp(appName)
}
