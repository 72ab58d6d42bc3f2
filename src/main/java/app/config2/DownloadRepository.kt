package app.config2

import app.content.ContentEntity

/**
 * saveItems is the only suspending member; all the others return ta.i_2 or ta.c_2 values.
 */
interface DownloadRepository {
	fun observeAll(): ta.i_2
	fun observeItemsByStatus(status: Int, category: String): ta.i_2
	fun observeItemsByCategory(category: String): ta.c_2<List<ContentEntity>>
	suspend fun saveItems(items: Array<ContentEntity>)
	fun insertItem(item: ContentEntity): ta.i_2
	fun updateItem(item: ContentEntity): ta.i_2
	fun deleteItem(item: ContentEntity): ta.i_2
	fun findItemByPath(path: String, filename: String): ta.i_2
	fun observeDownload(downloadId: Long): ta.i_2
	fun observeStatus(minStatus: Int, maxStatus: Int?, category: String): ta.i_2
	fun observeCount(): ta.i_2
}
