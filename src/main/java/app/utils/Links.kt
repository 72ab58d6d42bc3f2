package app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/** Offers the app's store link to the apps that can share text. */
fun Context.shareApp(appName: String) {
    val text = "$appName https://play.google.com/store/apps/details?id=$packageName"
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, appName).putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(send, appName))
}

/** Opens the link in a browser; without one a short message shows. */
fun Context.openLink(url: String?) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return)))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "No apps can perform this action.", Toast.LENGTH_SHORT).show()
    }
}
