package app.config2

import androidx.appcompat.widget.m_2
import app.content.ContentEntity
import kotlinx.coroutines.flow.FlowCollector

// Uninstall (Delete Local File)
private suspend fun FlowCollector<Unit>.uninstallContinuation(
    repo: MainRepoImpl,
    item: ContentEntity
) {
    val localUri = item.getLocalFileUri(repo.applicationContext)
    val file = m_2.M(localUri)
    // A missing file is not an error; the record is still updated.
    if (file.exists()) file.delete()

    // Update DB
    repo.contentDao.upsert(item.copy(downloadInfo = null))
    // Emits once, only after the database update.
    emit(Unit)
}
