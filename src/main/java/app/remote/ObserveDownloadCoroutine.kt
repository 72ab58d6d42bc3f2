/*
 * Polls the system DownloadManager once a second for one download and emits a fresh DownloadInfo
 * snapshot each round, repackaging the file once it succeeds. The id is held in the service's
 * downloading set while polling.
 */
package app.remote

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.lifecycle.TrackingHelper
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import mini.tools.minecraftbuildings.data.entity.DownloadInfo

class ObserveDownloadCoroutine(
    private val info: DownloadInfo,
    private val service: ContentDownloadServiceImpl
) {
    suspend fun run(collector: FlowCollector<DownloadInfo>) {
        val downloadId = info.downloadId

        // Downloads that are already finished emit nothing and are never added to the in-progress
        // set.
        if (service.isDownloaded(downloadId)) return
        service.downloading.add(downloadId)

        val dm = service.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        while (true) {
            val cursor = dm.query(
                DownloadManager.Query().setFilterById(downloadId)
            )
            try {
                // No row means the id no longer exists in DownloadManager, so polling stops.
                if (!cursor.moveToFirst()) {
                    break
                }

                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                val total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))

                // Repackaging happens before the final emit, and a failure is only tracked, so
                // collectors still see STATUS_SUCCESSFUL.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    try {
                        val uri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))
                        File(uri.path!!).takeIf { it.exists() }?.let { service.repackageAddon(it) }
                    } catch (e: Exception) {
                        TrackingHelper.trackException(service.context, "on_repackage_addon_error", e, null)
                    }
                }

                // For example, a running download at 2500000 of 10000000 bytes emits those two
                // counts unchanged, along with the original downloadedAt.
                collector.emit(
                    DownloadInfo(downloadId, status, total, downloaded, info.downloadedAt)
                )

                if (
                    status == DownloadManager.STATUS_SUCCESSFUL ||
                    status == DownloadManager.STATUS_FAILED
                ) {
                    break
                }
            } finally {
                cursor.close()
            }
            delay(1000)
        }
        // Reached only when the loop breaks; if cancellation happens during emit or delay, this
        // line does not run.
        service.downloading.remove(downloadId)
    }
}
