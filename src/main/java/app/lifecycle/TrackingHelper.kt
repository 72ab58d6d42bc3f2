package app.lifecycle

import android.content.Context

/** The extension forms that some screens call; both go through [TrackingHelper]. */
fun Context.trackEvent(event: String, params: Map<String, String>?) =
    TrackingHelper.trackEvent(this, event, params?.let { HashMap(it) })

fun Context.trackScreenView(name: String) = TrackingHelper.trackScreenView(this, name)

fun Context.openPlayStore(packageName: String) = TrackingHelper.openPlayStore(this, packageName)
