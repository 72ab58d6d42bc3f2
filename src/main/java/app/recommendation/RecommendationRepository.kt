/*
 * Contract for supplying recommended apps, either the full list or only the uninstalled ones.
 */
package app.recommendation

import mini.moon.recommendation.ItemRecommendedApp

interface RecommendationRepository {

    val notInstalled: List<ItemRecommendedApp>

    fun getAll(): List<ItemRecommendedApp>
}
