package app.config2

import androidx.appcompat.widget.m_2
import app.content.ContentEntity

internal suspend fun MainRepoImpl.cancelDownloadContinuation(scope: ta.d_2<Unit>, item: ContentEntity) {
	// Cancel the download if download info exists
	item.downloadInfo?.let { downloadInfo ->
		contentDownloadService.cancelDownload(downloadInfo.downloadId)
	}

	// Delete the local file if it exists
	val path = m_2.M(item.getLocalFileUri(this.applicationContext))
	if (path.exists()) {
		path.delete()
	}

	// Only downloadInfo is cleared, and only after the file is gone.
	this.contentDao.update(item.copy(downloadInfo = null))
	scope.a(Unit)
}
