package app.config2

import app.content.ContentEntity
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<ContentEntity>>.getTopContinuation(repo: MainRepoImpl) {
    val minAge = 5
    val maxPrice =
        if (repo.mainSharedPreferences.isPremiumEnabled()) com.google.gson.internal.b_2.e() else "0.0"
    val minVersion = 1
    val currency = repo.deviceLanguage()

    val response = repo.apiServiceProvider.get().fetchTopContents(
        minAge = minAge,
        maxPrice = maxPrice,
        minVersion = minVersion,
        currency = currency
    )
    // A null buildings field is treated as an empty list, so validation and pricing still run.
    val data = response.buildings ?: emptyList()
    // Top results arrive as one set, so they are validated as page 1.
    repo.validateList(data, page = 1)
    emit(repo.applyPrices(data))
}
