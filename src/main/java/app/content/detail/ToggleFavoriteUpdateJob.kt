package app.content.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mini.tools.minecraftbuildings.data.entity.FavoriteInfo

class ToggleFavoriteUpdateJob(private val viewModel: ContentDetailViewModel) : Flow<Unit> by flow({
    val content = viewModel.content.value ?: return@flow
    var contentModel = viewModel.contentUiModelMapper.toDomainModel(content)
    /**
     * Toggles the favorite: with no favoriteInfo, one is added with the current time; an existing
     * one is removed.
     */
    contentModel = contentModel.copy(
            favoriteInfo = if (contentModel.favoriteInfo == null) FavoriteInfo(System.currentTimeMillis()) else null)
    viewModel.mainRepository.saveItems(contentModel)
    emit(Unit)
})
