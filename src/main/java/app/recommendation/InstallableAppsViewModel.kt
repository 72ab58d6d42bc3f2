/*
 * Loads the repository's not-installed recommendations once, at construction, into a private
 * LiveData that only this class can reach.
 */
package app.recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mini.moon.recommendation.ItemRecommendedApp

class InstallableAppsViewModel(repository: RecommendationRepository) : ViewModel() {

    private val allRecommendedApps = MutableLiveData<List<ItemRecommendedApp>>()

    init {
        allRecommendedApps.value = repository.notInstalled

    }
}
