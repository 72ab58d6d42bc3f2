/*
 * Loads every recommended app from the repository once, at construction, and exposes the list as
 * LiveData.
 */
package app.recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mini.moon.recommendation.ItemRecommendedApp

class AllAppsViewModel(repository: RecommendationRepository) : ViewModel() {

    val apps = MutableLiveData<List<ItemRecommendedApp>>()

    init {
        apps.value = repository.getAll()
    }
}
