package app.config2

import androidx.fragment.app.w_2
import app.content.ContentEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

private suspend fun FlowCollector<List<ContentEntity>>.getDataContinuation(
    repo: MainRepoImpl,
    type: String?,
    query: String?,
    page: Int,
    gId: Int?
) {
    val category = type
    // A null type counts as valid, as do "New", "Premium" and any value that some entry of w_2
    // maps to through w_2.e.
    val isValidCategory = category == null
            || category == "New"
            || category == "Premium"
            || w_2._values().find { w_2.e(it) == category } != null

    // Unknown categories yield an empty list
    if (!isValidCategory) {
        emit(emptyList())
        return
    }
    if (type != "Premium") {
        // page is 1-based and lastItem is an end index, not a count: page 2 requests items 15 to
        // 30.
        val firstItem: Int = (page - 1) * 15
        val lastItem: Int = firstItem + 15

        // "New" sorts by "t"; every other type sorts by "d".
        val sortBy = if (type == "New") "t" else "d"
        val maxPrice =
            if (repo.mainSharedPreferences.isPremiumEnabled()) com.google.gson.internal.b_2.e() else "0.0"
        val remoteItems =
            repo.apiServiceProvider.get().fetchContents(
                "buildings", firstItem, lastItem, 0, sortBy, gId = gId,
                minAge = 5, maxPrice = maxPrice, minVersion = 1, currency = repo.deviceLanguage(), null, query
            )

        repo.validateList(remoteItems, page)

        val processed = repo.applyPrices(remoteItems)
        emit(processed)
    } else {
        // Premium: first value of the data flow that carries data
        val firstNonEmpty = repo.getDataFlow("Premium", null).firstOrNull {
            // Values with null data are skipped; if none carries data, an empty list is emitted.
            it.data != null
        }
        emit(firstNonEmpty?.data ?: emptyList())
    }
}
