/*
 * Relays each content emission for a detail screen into the view model and reacts to the
 * download's final status. A success or failure is handled only while downloadId is set, and
 * clearing it marks that outcome as handled. Success signals closeEvent; failure posts an error
 * and cancels the download. Both outcomes send a tracking event.
 */
package app.content.detail

import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import app.core.MiniMoonApp
import app.lifecycle.TrackingHelper
import kotlinx.coroutines.launch
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel

class DownloadStateObserver(
        private val viewModel: ContentDetailViewModel,
        private val contentId: Long
) : (ContentUiModel?) -> Unit {
    override fun invoke(content: ContentUiModel?) {
        // Null emissions are ignored and leave the current content unchanged.
        content ?: return
        viewModel.content.value = content
        // A null downloadInfo, or any status besides successful or failed, only updates content.
        val downloadInfo = content.downloadInfo
        // Success acts only while downloadId is set. Clearing it first means repeated
        // emissions with the same status do not close or track again.
        if (downloadInfo?.status == DownloadManager.STATUS_SUCCESSFUL && viewModel.downloadId != null) {
            viewModel.downloadId = null
            viewModel.closeEvent.value = Unit
            TrackingHelper.trackEvent(MiniMoonApp.instance,
                    "on_download_content_success",
                    hashMapOf("id" to "$contentId"))
        } else if (downloadInfo?.status == DownloadManager.STATUS_FAILED) {
            // As with success, failure is handled once; a null downloadId means it was already
            // handled.
            if (viewModel.downloadId != null) {
                viewModel.downloadId = null
                viewModel.postError(Throwable())
                // cancelDownload is launched in viewModelScope, so the rest of this handler does
                // not wait for it.
                viewModel.viewModelScope.launch {
                    viewModel.cancelDownload()
                }
                TrackingHelper.trackEvent(MiniMoonApp.instance,
                        "on_download_content_error",
                        hashMapOf("id" to "$contentId"))
            }
        }
    }
}
