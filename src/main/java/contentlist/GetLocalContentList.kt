/*
 * Loads content stored locally for the current content type and keyword, marks it as the last page
 * whatever the outcome, and reports success or failure as analytics events.
 */
package contentlist

import analytics.reportError
import analytics.reportEvent
import app.core.MiniMoonApp
import app.datastate.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import util.mapSuccess

internal suspend fun ContentListViewModel.getContentListFromLocal() {
    // Local content only has a single page
    if (pageNumber > 1) {
        // Any page above 1 fails at once without querying, so paging past the first local page
        // always ends in an error.
        postError(Throwable())
        return
    }
    mainRepo.findItemByPath(contentType, keyword)
        .mapSuccess { list -> contentMapper.mapList(list) }
        .flowOn(Dispatchers.IO)
        .collect { data ->
        isLoading = data is DataState.Loading
        data.ifSuccess { list ->
            onContentListLoaded(list)
            // Set on both success and error, so paging stops after one local result.
            isLastPage = true
            // Requires MiniMoonApp.instance to be set; the !! throws otherwise.
            MiniMoonApp.instance!!.reportEvent(
                "on_get_local_list_success", hashMapOf(
                    Pair("type", contentType)
                )
            )
        }
        data.ifError { error ->
            postError(Throwable())
            isLastPage = true
            MiniMoonApp.instance!!.reportError(
                "on_get_local_list_error", error,
                hashMapOf(Pair("type", contentType))
            )
        }
    }
}
