/*
 * Read-only switches for banners, more-apps listings and premium, plus a developer id.
 */
package app.config

interface AdsConfig {
    fun isCollapsibleBannerEnabled(): Boolean
    fun getDeveloperId(): String
    fun isMoreAppsEnabled(): Boolean
    fun isInternalMoreAppsEnabled(): Boolean
    fun isPremiumDisabled(): Boolean
}
