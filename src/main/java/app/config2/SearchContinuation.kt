package app.config2

import app.content.ContentEntity
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<ContentEntity>>.searchContinuation(
    repo: MainRepoImpl,
    query: String?,
    page: Int
) {
    val searchQuery = query?.trim()
    // A whitespace-only query trims to empty and returns an empty list without calling the API.
    if (searchQuery.isNullOrEmpty()) {
        emit(emptyList())
        return
    }

    val pageSize = 15
    val skip = (page - 1) * pageSize

    val currency = repo.deviceLanguage()

    // Search API
    val response = repo.apiServiceProvider.get().searchContents(
        category = "buildings",
        query = searchQuery,
        skip = skip,
        limit = skip + pageSize,
        minAge = 5,
        minVersion = 1,
        currency = currency
    )

    repo.validateList(response, page)
    emit(repo.applyPrices(response))
}
