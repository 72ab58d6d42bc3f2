package app.content.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel

class PurchasedContentUpdateJob(
        private val viewModel: ContentDetailViewModel,
        private val content: ContentUiModel
) {
    suspend fun update() {
        // The calling flow runs on IO, so the state update and the download start are moved to
        // Main.
        withContext(Dispatchers.Main) {
            viewModel.content.value = content
            viewModel.downloadContent()
        }
    }
}
