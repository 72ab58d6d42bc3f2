package app.recommendation2

import mini.moon.recommendation.ItemRecommendedApp

/**
 * Subclass carries the List<ItemRecommendedApp> type argument to Gson in
 * RecommendedAppsLoader.
 */
class AppListTypeToken : com.google.gson.reflect.TypeToken<List<ItemRecommendedApp>>()
