/*
 * Collects the repository's count flow on the IO dispatcher for the life of viewModelScope, and
 * receives and discards each emitted state.
 */
package home

import app.datastate.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/*
 * Observe download pack list
 */
suspend fun HomeViewModel.observeDownloadContentList() {
    mainRepo.observeCount().flowOn(Dispatchers.IO).collect(object : FlowCollector<DataState<Int>> {
        override suspend fun emit(value: DataState<Int>) {

        }
    })
}
