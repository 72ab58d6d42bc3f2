/*
 * Reads typed settings from a ConfigProvider on every property access, with no caching, so each
 * read reflects the provider's current values. List properties parse a JSON array string with
 * Gson. Numeric properties accept only positive values and otherwise use fixed defaults, and
 * booleans default to false. Parse failures in the category, download-id and tag lists are
 * reported through TrackingHelper and yield an empty list, but the home menu list has no such
 * guard.
 */
package app.config2

import android.content.Context
import android.os.Build
import app.content.HomeMenuItem
import app.lifecycle.TrackingHelper
import com.google.gson.Gson
import remoteconfig.ConfigProvider
import com.google.gson.reflect.TypeToken

class RemoteConfigSettings(
    applicationContext: Context,
    private val remoteConfig: ConfigProvider,
) : ContentMeta {

    /**
     * Held only so that caught exceptions can be passed to TrackingHelper.
     */
    private val context = applicationContext

    override val categories: List<String>
        get() {
            return try {
                // A null, empty or whitespace-only value skips parsing and yields an empty list. A
                // JSON literal null parses to null and also ends in the empty list. A value such
                // as ["a","b"] gives two entries. Malformed JSON throws inside the try and is
                // tracked under its own event name.
                remoteConfig.getString("premium_pack_ids")?.takeIf {
                    it.isNotBlank()
                }?.let {
                    val listType = object : TypeToken<List<String>>() {}.type
                    Gson().fromJson(it, listType)
                } ?: emptyList()
            } catch (throwable: Throwable) {
                TrackingHelper.trackException(context, "on_get_premium_pack_ids_error", throwable, null)
                emptyList()
            }
        }

    override val downloadIds: List<Long>
        get() {
            return try {
                remoteConfig.getString("premium_ids")?.takeIf {
                    it.isNotBlank()
                }?.let {
                    // The TypeToken makes Gson build Long elements, so [12, 34] gives 12L and 34L.
                    // A non-numeric element throws and is caught below.
                    val listType = object : TypeToken<List<Long>>() {}.type
                    Gson().fromJson(it, listType)
                } ?: emptyList()
            } catch (throwable: Throwable) {
                TrackingHelper.trackException(context, "on_get_premium_ids_error", throwable, null)
                emptyList()
            }
        }

    override val homeMenuItems: List<HomeMenuItem>
        get() {
            // Unlike the other list properties, there is no try/catch here, so malformed JSON
            // propagates to whoever reads this property.
            return remoteConfig.getString("home_menu_items")?.takeIf {
                it.isNotBlank()
            }?.let {
                val listType = object : TypeToken<List<HomeMenuItem>>() {}.type
                Gson().fromJson(it, listType)
            } ?: emptyList()
        }

    override val isRecommendationSheetEnabled: Boolean
        get() {
            return remoteConfig.getBoolean(
                "is_enabled_recommendation_bottom_sheet"
            ) ?: false
        }

    override val title: String
        get() {
            // isNullOrBlank is needed because getString may return null. A missing or blank value
            // falls back to the fixed text.
            return remoteConfig.getString(
                "restricted_description",
            ).takeIf {
                !it.isNullOrBlank()
            }
                ?: "This fake app illegally uses data servers of original app"
        }

    override val name: String
        get() {
            return remoteConfig.getString(
                "restricted_name",
            ).takeIf {
                !it.isNullOrBlank()
            }
                ?: "Get update at www.modstudio.example"
        }

    override val startAdPosition: Int
        get() {
            // Only positive values are used. For example, 5 gives 5, while 0, a negative value or
            // null gives 2.
            return remoteConfig.getLong(
                "start_ad_position"
            ).takeIf {
                it != null && it > 0
            }?.toInt()
                ?: 2
        }

    override val homeStartAdPosition: Int
        get() {
            return remoteConfig.getLong(
                "home_start_ad_position",
            ).takeIf {
                it != null && it > 0
            }?.toInt()
                ?: 2
        }

    override val tags: List<String>
        get() {
            return try {
                remoteConfig.getString("advanced_pack_ids")?.takeIf {
                    it.isNotBlank()
                }?.let {
                    val listType = object : TypeToken<List<String>>() {}.type
                    Gson().fromJson(it, listType)
                } ?: emptyList()
            } catch (throwable: Throwable) {
                TrackingHelper.trackException(context, "on_get_advanced_pack_ids_error", throwable, null)
                emptyList()
            }
        }

    override val nativeAdsMinItemCount: Int
        get() {
            // The same positivity rule applies, so a configured 0 gives 4, not 0.
            return remoteConfig.getLong(
                "required_item_number_for_native_ads"
            ).takeIf {
                it != null && it > 0
            }?.toInt()
                ?: 4
        }

    override val adItemInterval: Int
        get() {
            // A value of 20 is used as is, while null or anything not above zero falls back to 11.
            return remoteConfig.getLong("ad_item_interval").takeIf {
                it != null && it > 0
            }?.toInt()
                ?: 11
        }

    override val homeAdItemInterval: Int
        get() {
            return remoteConfig.getLong(
                "home_ad_item_interval",
            ).takeIf {
                it != null && it > 0
            }?.toInt()
                ?: 9
        }

    override val isOtherCollapsibleBannersEnabled: Boolean
        get() {
            return remoteConfig.getBoolean(
                "is_enabled_other_collapsible_banners",
            ) ?: false
        }

    override val userAgent: String
        get() {
            // A missing or blank version falls back to the fixed string. With version 1.0, release
            // 14 and SDK 34, the result is the fixed prefix, then /1.0 (Android 14; API 34).
            val version = remoteConfig.getString(
                "mod_version",
            ).takeIf {
                !it.isNullOrBlank()
            }
                ?: "3.03.5"

            return String.format(
                "ModStudio/%s (Android %s; API %s)",
                version,
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT.toString(),
            )
        }

    override val isCollapsibleBannerEnabled: Boolean
        get() {
            return remoteConfig.getBoolean(
                "is_enabled_collapsible_banner",
            ) ?: false
        }
}
