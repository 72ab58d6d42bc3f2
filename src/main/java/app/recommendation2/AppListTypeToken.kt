package app.recommendation2

import typeref.TypeToken
import mini.moon.recommendation.ItemRecommendedApp

/**
 * Subclassing captures List<ItemRecommendedApp>, whose type is handed to Gson.
 */
class AppListTypeToken : TypeToken<List<ItemRecommendedApp>>()
