package app.lifecycle

import android.content.Context
import android.util.Log

/**
 * Smallest form of the app's event tracking that the ad flow and the data code call (the full
 * TrackingHelper.java joins with the tracking issue): events are written to the log.
 */
object TrackingHelper {
    @JvmStatic
    fun trackEvent(ctx: Context?, event: String, params: HashMap<String, String>?) {
        if (ctx != null) Log.d("TrackingHelper", "$event ${params ?: emptyMap<String, String>()}")
    }

    @JvmStatic
    fun trackError(context: Context?, category: String, message: String?, params: HashMap<String, String>?) {
        trackEvent(context, category, HashMap(params ?: emptyMap()).apply { put("message", message ?: "Unknown error") })
    }

    @JvmStatic
    fun trackException(context: Context, category: String, throwable: Throwable, params: HashMap<String, String>?) {
        Log.e("TrackingHelper", category, throwable)
    }
}

fun Context.trackEvent(event: String, params: Map<String, String>?) =
    TrackingHelper.trackEvent(this, event, params?.let { HashMap(it) })
