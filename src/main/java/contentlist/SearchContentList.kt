package contentlist

import app.datastate.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import util.mapSuccess

internal suspend fun ContentListViewModel.search() {
    // Search sends only pageNumber and keyword; contentType is not passed to the repository.
    mainRepo.observeItemsByStatus(pageNumber, keyword)
        .mapSuccess { list -> contentMapper.mapList(list) }
        .flowOn(Dispatchers.IO)
        .collect { data ->
        isLoading = data is DataState.Loading
        data.ifSuccess { onContentListLoaded(it) }
        data.ifError { onContentListError(it) }
    }
}
