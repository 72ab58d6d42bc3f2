package app.packs

import androidx.lifecycle.MutableLiveData
import app.data.mapper.PackRepository
import app.ui.base.BaseViewModel
import app.ui.model.ListItem

/**
 * The packs screen's headers and categories.
 */
class PacksViewModel(private val packRepository: PackRepository) : BaseViewModel() {
    val packData = MutableLiveData<List<ListItem>>(packRepository.getPacks())
}
