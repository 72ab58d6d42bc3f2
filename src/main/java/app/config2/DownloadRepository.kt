/*
 * Declares the content store's operations: observable streams that screens collect for lists,
 * single items and counts, plus suspending calls for bulk saves, uninstalling and one-shot list
 * lookups by type, query and page.
 */
package app.config2

import app.content.ContentEntity
import app.datastate.DataState
import kotlinx.coroutines.flow.Flow

/**
 * The suspending members return their result directly; the others return flows, most of them of
 * DataState values.
 */
interface DownloadRepository {
	fun observeAll(): Flow<DataState<List<ContentEntity>>>
	fun observeItemsByStatus(page: Int, query: String): Flow<DataState<List<ContentEntity>>>
	/**
	 * Unlike the other flows here, this one emits bare lists with no DataState wrapper, so callers
	 * get no loading or error states from it.
	 */
	fun observeItemsByCategory(type: String): Flow<List<ContentEntity>>
	suspend fun saveItems(items: Array<ContentEntity>)
	fun insertItem(item: ContentEntity): Flow<DataState<Long>>
	fun updateItem(item: ContentEntity): Flow<DataState<Unit>>
	fun deleteItem(item: ContentEntity): Flow<DataState<Unit>>
	suspend fun uninstallItem(item: ContentEntity)
	/**
	 * The query may be null here, unlike the non-null query taken by the paged observers.
	 */
	fun findItemByPath(category: String, query: String?): Flow<DataState<List<ContentEntity>>>
	fun observeDownload(id: Long): Flow<DataState<ContentEntity?>>
	fun observeStatus(page: Int, level: Int?, query: String): Flow<DataState<List<ContentEntity>>>
	fun observeCount(): Flow<DataState<Int>>
	suspend fun getSavedContentList(type: String): List<ContentEntity>
	suspend fun getCachedContentList(type: String, query: String?): List<ContentEntity>
	suspend fun getTrendingContentList(query: String?, page: Int): List<ContentEntity>
	suspend fun searchContentList(query: String?, page: Int): List<ContentEntity>
	suspend fun getContentList(type: String, query: String?, page: Int): List<ContentEntity>
}
