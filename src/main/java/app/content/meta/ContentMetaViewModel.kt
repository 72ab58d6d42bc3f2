package app.content.meta

import androidx.lifecycle.ViewModel
import app.config2.ContentMeta
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel

/**
 * One map with the remote settings; the view model module defines it and no screen asks for it yet.
 */
class ContentMetaViewModel(val content: ContentUiModel, val contentMeta: ContentMeta) : ViewModel()
