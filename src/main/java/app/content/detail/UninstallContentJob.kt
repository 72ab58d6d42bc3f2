package app.content.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class UninstallContentJob(private val viewModel: ContentDetailViewModel) {
    suspend fun uninstallContent() {
        // Without loaded content, nothing is written; otherwise the current model goes through
        // insertItem on IO.
        val content = viewModel.content.value ?: return
        val contentModel = viewModel.contentUiModelMapper.toDomainModel(content)
        viewModel.mainRepository.insertItem(contentModel)
                .flowOn(Dispatchers.IO)
                .collect(UninstallContentCollector(viewModel))
    }
}
