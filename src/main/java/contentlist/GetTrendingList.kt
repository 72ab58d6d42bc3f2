/*
 * Loads the trending list from the repository, maps it, and passes each state to the shared load
 * and error handlers.
 */
package contentlist

import app.datastate.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import util.mapSuccess

internal suspend fun ContentListViewModel.getTrendingList() {
    // observeAll takes no page number, type or keyword, so every call requests the same list.
    mainRepo.observeAll()
        .mapSuccess { list -> contentMapper.mapList(list) }
        .flowOn(Dispatchers.IO)
        .collect { data ->
        isLoading = data is DataState.Loading
        data.ifSuccess { onContentListLoaded(it) }
        data.ifError { onContentListError(it) }
    }
}
