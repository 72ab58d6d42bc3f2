package app.recommendation2

import mini.moon.recommendation.ItemRecommendedApp

/**
 * Subclass carries the List<ItemRecommendedApp> type argument to
 * RecommendationCacheFactory.create.
 */
class AppListTypeToken : t7.a_2<List<ItemRecommendedApp>>()
