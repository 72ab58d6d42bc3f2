/*
 * Removes one download's id from the service's in-progress set, whatever the cause value is.
 */
package app.remote

import kotlinx.coroutines.flow.FlowCollector
import mini.tools.minecraftbuildings.data.entity.DownloadInfo

class DownloadCleanupCoroutine(
    private val service: ContentDownloadServiceImpl,
    private val info: DownloadInfo
) {
    suspend fun run(collector: FlowCollector<DownloadInfo>, cause: Throwable?) {
        service.downloading.remove(info.downloadId)
    }
}
