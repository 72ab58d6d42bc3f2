/*
 * Contract for queuing, watching, cancelling and checking downloads; enqueueDownload returns the
 * Long id that the other methods take.
 */
package app.remote

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import mini.tools.minecraftbuildings.data.entity.DownloadInfo

interface DownloadService {
    fun enqueueDownload(uri: Uri, destination: String, title: String): Long
    fun observeDownload(info: DownloadInfo): Flow<DownloadInfo>
    fun cancelDownload(downloadId: Long)
    fun isDownloaded(downloadId: Long): Boolean
}
