/*
 * Loads one page of content for the current page number and content type, maps the repository's
 * list through contentMapper, and passes each emitted state to the view model's load or error
 * handler while tracking loading.
 */
package contentlist

import app.content.ContentCategory
import app.datastate.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import util.mapSuccess

internal suspend fun ContentListViewModel.getContentList() {
    // The repository also takes the numeric id of the content type, when one matches
    val message = mainRepo.observeStatus(
        pageNumber,
        contentType?.let { type -> ContentCategory.values().find { it.key == type }?.id },
        contentType
    ).mapSuccess { list -> contentMapper.mapList(list) }
    // flowOn moves only the repository call and mapping onto Dispatchers.IO; collect runs in the
    // caller's context, where the view model fields are written.
    message.flowOn(Dispatchers.IO)
        .collect { data ->
        isLoading = data is DataState.Loading
            data.ifSuccess { onContentListLoaded(it) }
            data.ifError { onContentListError(it) }
    }
}
