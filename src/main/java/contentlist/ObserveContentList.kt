/*
 * Observes items of the current content type and writes each mapped list straight into
 * contentList.
 */
package contentlist

import app.datastate.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import util.asDataState
import util.mapSuccess

internal suspend fun ContentListViewModel.observeContentList() {
    mainRepo.observeItemsByCategory(contentType)
        .asDataState()
        .mapSuccess { list -> contentMapper.mapList(list) }
        .flowOn(Dispatchers.IO)
        .collect { data ->
            isLoading = data is DataState.Loading
            // Replaces contentList.value directly instead of calling onContentListLoaded as the
            // other loaders do.
            data.ifSuccess { contentList.value = it }
            data.ifError { onContentListError(it) }
        }
}
