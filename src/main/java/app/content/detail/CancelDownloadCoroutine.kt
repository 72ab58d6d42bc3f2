package app.content.detail

import androidx.lifecycle.viewModelScope
import app.datastate.DataState
import app.data.UnitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Cancels the download of the content shown by a [ContentDetailViewModel].
 */
object CancelDownloadCoroutine {
    fun ContentDetailViewModel.cancelDownloadContent(): Job = viewModelScope.launch {
        // Without loaded content nothing is deleted.
        val contentUiModel = content.value ?: return@launch
        val contentModel = contentUiModelMapper.toDomainModel(contentUiModel)
        // Cancelling deletes the item; the flow runs on IO and its states go to
        // CancelDownloadCollector.
        mainRepo.deleteItem(contentModel)
            .flowOn(Dispatchers.IO).collect(CancelDownloadCollector)
    }

    /**
     * Ignores the states emitted while the download is cancelled.
     */
    object CancelDownloadCollector : FlowCollector<DataState<UnitResult>> {
        /**
         * Every state, including errors, is dropped, so the screen gets no feedback from this.
         */
        override suspend fun emit(value: DataState<UnitResult>) {
        }
    }
}
