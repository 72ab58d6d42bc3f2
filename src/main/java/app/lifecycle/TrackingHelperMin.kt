@file:JvmName("TrackingHelperMin")

package app.lifecycle

import android.content.Context
import android.util.Log

/**
 * Smallest form of TrackingHelper for the data code while TrackingHelper.java is out of the build;
 * delete this file once that one is in.
 */
object TrackingHelper {
    @JvmStatic
    fun trackException(context: Context, category: String, throwable: Throwable, params: HashMap<String, String>?) {
        Log.e("TrackingHelper", category, throwable)
    }
}
