package app.config2

import app.content.ContentEntity
import kotlinx.coroutines.flow.flowOn
import qa.c0_2
import qa.m0_2

private suspend fun observeDownloadsContinuation(
    repo: MainRepoImpl,
    data: List<ContentEntity>
) {
    // Returns without starting the c0_2.b block when there is nothing to check.
    if (data.isEmpty()) return

    // Identify items that are NOT downloaded but HAVE downloadInfo
    val itemsToObserve =
        data.filter { it.downloadInfo != null && !repo.contentDownloadService.isDownloaded(it.downloadInfo.downloadId) }

    if (itemsToObserve.isNotEmpty()) {
        c0_2.b {
            // Flows are collected one after another, so an item is observed only after the
            // previous item's flow completes.
            itemsToObserve.forEach { item ->
                val downloadInfo = item.downloadInfo!!

                // Use the DownloadService to get the flow
                repo.contentDownloadService.observeDownload(downloadInfo)
                    .flowOn(m0_2.b)
                    .collect { progressInfo ->
                        // Store the new download info, keeping all other fields of the entity
                        val updatedItem = item.copy(
                            downloadInfo = progressInfo
                        )
                        // Every progress value is written, so the stored row tracks the download.
                        repo.contentDao.upsert(updatedItem)
                    }
            }
        }
    }
}
