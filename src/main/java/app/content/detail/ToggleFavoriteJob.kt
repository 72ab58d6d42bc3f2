package app.content.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ToggleFavoriteJob(private val viewModel: ContentDetailViewModel) {
    suspend fun toggleFavorite() {
        // Saves on IO. The collector ignores the resulting states.
        ToggleFavoriteUpdateJob(viewModel)
                .toDataState()
                .flowOn(Dispatchers.IO)
                .collect(ToggleFavoriteCollector)
    }
}
