/*
 * Loads the items under the "Trending" path, maps them to UI models on the IO dispatcher and
 * passes each state to the view model. Loading toggles the loading flag. Success shows at most ten
 * items and logs an event. An error logs an exception tagged with the same type.
 */
package home

import app.core.MiniMoonApp
import app.datastate.DataState
import app.lifecycle.TrackingHelper
import util.mapSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel

/*
 * Load available local content
 */
suspend fun HomeViewModel.getContentListFromLocal() {
    mainRepo.findItemByPath("Trending", null).mapSuccess {
        contentUiModelMapper.mapList(it)
    }.flowOn(Dispatchers.IO).collect(object : FlowCollector<DataState<List<ContentUiModel>>> {
        override suspend fun emit(value: DataState<List<ContentUiModel>>) {
            setLoading(value is DataState.Loading)
            value.ifSuccess {
                // take(10) keeps every item of a shorter list, so three items stay three.
                contentUiModels.value = it.take(10)
                TrackingHelper.trackEvent(
                    MiniMoonApp.instance!!,
                    "on_get_local_list_success",
                    hashMapOf("type" to "Trending")
                )
            }
            value.ifError {
                TrackingHelper.trackException(
                    MiniMoonApp.instance!!,
                    "on_get_local_list_error",
                    it,
                    hashMapOf("type" to "Trending")
                )
            }
        }
    })
}
