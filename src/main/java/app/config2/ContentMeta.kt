/*
 * Declares read-only properties that any implementation must supply: integer positions and
 * intervals, boolean switches, a user agent string, and lists of download ids, tags, categories
 * and home menu items.
 */
package app.config2

import app.content.HomeMenuItem

interface ContentMeta {
    val name: String
    val title: String
    val startAdPosition: Int
    val nativeAdsMinItemCount: Int
    val homeStartAdPosition: Int
    val downloadIds: List<Long>
    val tags: List<String>
    val categories: List<String>
    val userAgent: String
    val homeMenuItems: List<HomeMenuItem>
    val isOtherCollapsibleBannersEnabled: Boolean
    val isRecommendationSheetEnabled: Boolean
    val adItemInterval: Int
    val homeAdItemInterval: Int
    val isCollapsibleBannerEnabled: Boolean
}
