/*
 * Error callback for a failed download insert: it checks connectivity, posts an error to the view
 * model, and tracks the failure with the item id.
 */
package app.content.detail

import android.content.Context
import android.net.ConnectivityManager
import app.core.MiniMoonApp
import app.lifecycle.TrackingHelper
import app.content.ContentEntity
import buildings.minecraft.pe.free.R

/**
 * Shows a download error, with the network message when offline, and tracks it.
 */
class ReportDownloadErrorAction(
    private val viewModel: ContentDetailViewModel,
    private val contentModel: ContentEntity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val context = MiniMoonApp.instance!!
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = cm?.activeNetworkInfo
        // A missing ConnectivityManager or a null active network both count as offline, which
        // posts the network error text; when connected, the posted Throwable has no message.
        val networkAvailable = networkInfo?.isConnectedOrConnecting == true
        viewModel.postError(
            if (networkAvailable) {
                Throwable()
            } else {
                Throwable(context.getString(R.string.network_error_message))
            }
        )
        // The tracked message comes from the original throwable, not the posted one, and defaults
        // to "Unknown error".
        TrackingHelper.trackEvent(
            context,
            "on_download_content_error",
            hashMapOf(
                "id" to contentModel.id.toString(),
                "message" to (throwable.message ?: "Unknown error")
            )
        )
    }
}
