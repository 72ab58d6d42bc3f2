package app.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.lifecycle.TrackingHelper

/** Starts the installed app [packageName]; an app that is not installed opens its store page. */
fun Context.openApp(packageName: String) {
    val launch = packageManager.getLaunchIntentForPackage(packageName)
    if (launch != null) startActivity(launch) else TrackingHelper.openPlayStore(this, packageName)
}

/** Opens the store's page of the developer [developerId]: the store app, else the web store. */
fun Context.openDeveloperSearch(developerId: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=$developerId")))
    } catch (_: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=$developerId")))
    }
}
