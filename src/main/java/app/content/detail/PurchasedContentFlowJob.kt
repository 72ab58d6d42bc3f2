package app.content.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Saves the current content as purchased and not installed, then updates state. Emits nothing when
 * content is null.
 */
class PurchasedContentFlowJob(private val viewModel: ContentDetailViewModel) : Flow<Unit> by flow({
    val content = viewModel.content.value ?: return@flow
    val updatedContent = content.copy(isPurchased = true, isInstalled = false)
    val contentModel = viewModel.contentUiModelMapper.toDomainModel(updatedContent)
    viewModel.mainRepository.saveItems(contentModel)
    PurchasedContentUpdateJob(viewModel, updatedContent).update()
    emit(Unit)
})
