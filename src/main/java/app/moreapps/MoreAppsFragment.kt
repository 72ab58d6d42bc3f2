package app.moreapps

/** The in-app more-apps screen is the recommendation list. */
typealias MoreAppsFragment = app.recommendation.RecommendationListFragment
