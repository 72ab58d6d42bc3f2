/*
 * Loads the repository's pack list once, at construction, into LiveData that the packs screen
 * observes.
 */
package app.packs

import androidx.lifecycle.MutableLiveData
import app.data.mapper.PackRepository
import app.ui.base.BaseViewModel
import app.ui.model.ListItem

/**
 * The packs screen's headers and categories.
 */
class PacksViewModel(val repository: PackRepository) : BaseViewModel() {
    val packData = MutableLiveData<List<ListItem>>(repository.getPacks())
}
