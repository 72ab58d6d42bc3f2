/*
 * Answers ad settings from remote config values, treating a missing boolean as false and a missing
 * or blank developer id as the bundled string resource.
 */
package app.config

import android.content.Context
import remoteconfig.ConfigProvider

class RemoteAdsConfig(
    private val applicationContext: Context,
    private val remoteConfig: ConfigProvider
) : AdsConfig {

    override fun isCollapsibleBannerEnabled(): Boolean {
        return remoteConfig.getBoolean("is_enabled_collapsible_banner") ?: false
    }

    /**
     * Example: a remote value of "  " is blank, so takeIf yields null and the resource string is
     * returned instead.
     */
    override fun getDeveloperId(): String {
        return remoteConfig.getString("developer_id")
            ?.takeIf { !it.isBlank() }
            ?: applicationContext.getString(mini.moon.core.R.string.developer_id)
    }

    override fun isMoreAppsEnabled(): Boolean {
        return remoteConfig.getBoolean("is_enabled_more_apps") ?: false
    }

    override fun isInternalMoreAppsEnabled(): Boolean {
        return remoteConfig.getBoolean("is_enabled_internal_more_apps") ?: false
    }

    override fun isPremiumDisabled(): Boolean {
        return remoteConfig.getBoolean("is_disabled_premium") ?: false
    }
}
