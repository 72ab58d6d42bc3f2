package app.config2

import androidx.appcompat.widget.m_2
import app.content.ContentEntity
import java.io.File
import java.util.Arrays
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import app.files.FileAgeComparator

internal suspend fun MainRepoImpl.downloadContentContinuation(scope: ta.d_2<Long>, item: ContentEntity) {
	// limit file download
	val contentDir = applicationContext.getExternalFilesDir("content")
	try {
		val files = contentDir?.listFiles()
		val MAX = 100
		// At 100 or more files, the oldest are deleted first until 99 remain; for example, 105
		// files lose 6.
		if (files != null && files.size >= MAX) {
			Arrays.sort(files, FileAgeComparator())
			val filesList: MutableList<File?> = files.toMutableList()
			while (filesList.size >= MAX) {
				filesList[0]!!.delete()
				filesList.removeAt(0)
			}
		}
	} catch (err: Exception) {
	}
	val uri = item.getLocalFileUri(applicationContext)
	val path = m_2.M(uri)
	// A leftover file at the target path is removed so the new download starts fresh.
	if (path.exists()) {
		path.delete()
	}

	val downloadId = contentDownloadService.enqueueDownload(
		uri,
		item.buildDownloadUrl(apiServiceProvider.baseUrl()),
		item.name ?: ""
	)

	// A re-download keeps the earlier downloadedAt; only a first download takes the current time.
	this.contentDao.update(
		item.copy(
			downloadInfo = DownloadInfo(
				downloadId,
				1,
				0L,
				0L,
				item.downloadInfo?.downloadedAt ?: System.currentTimeMillis()
			)
		)
	)
	scope.a(downloadId)
}
