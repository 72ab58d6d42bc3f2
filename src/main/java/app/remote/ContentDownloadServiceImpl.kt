package app.remote

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.config2.ContentMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import java.io.File
import java.util.Collections
import java.util.zip.ZipFile

/**
 * [DownloadService] over Android's DownloadManager. [downloading] holds the ids being observed, so
 * one download is never polled twice.
 */
class ContentDownloadServiceImpl(val context: Context, private val contentMeta: ContentMeta) : DownloadService {
    val downloading: MutableSet<Long> = Collections.synchronizedSet(HashSet())

    private val downloadManager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * [uri] is the local file, [destination] the address to fetch.
     */
    override fun enqueueDownload(uri: Uri, destination: String, title: String): Long =
        downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(destination))
                .setDestinationUri(uri)
                .setTitle(title)
                .addRequestHeader("User-Agent", contentMeta.userAgent)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        )

    override fun observeDownload(info: DownloadInfo): Flow<DownloadInfo> =
        flow { ObserveDownloadCoroutine(info, this@ContentDownloadServiceImpl).run(this) }
            .onCompletion { DownloadCleanupCoroutine(this@ContentDownloadServiceImpl, info).run(this, it) }

    override fun cancelDownload(downloadId: Long) {
        downloadManager.remove(downloadId)
    }

    override fun isDownloaded(downloadId: Long): Boolean = downloadId in downloading

    /**
     * A .mcaddon is a zip archive: a file that does not open as one is reported as an error.
     */
    fun repackageAddon(file: File) {
        ZipFile(file).close()
    }
}
