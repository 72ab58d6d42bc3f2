/*
 * Reads a JSON list of recommended apps from remote config under the adapter's adKey, keeps only
 * the apps not installed on the device, and returns them as an ArrayDeque. Any failure along the
 * way is reported through TrackingHelper and yields an empty deque.
 */
package app.recommendation2

import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import mini.moon.recommendation.ItemRecommendedApp
import app.lifecycle.TrackingHelper

class RecommendedAppsLoader(private val owner: NativeAdListAdapter<Any, RecyclerView.ViewHolder>) :
    () -> Any {

    override fun invoke(): Any {
        val key = owner.adKey
        // A null key skips remote config entirely, so the result is an empty deque.
        val apps: List<ItemRecommendedApp> = if (key == null) emptyList() else loadApps(key)
        return ArrayDeque(apps)
    }

    private fun loadApps(key: String): List<ItemRecommendedApp> = try {
        // Reading value initializes the lazy remote config the first time it is used.
        val json = owner.remoteConfigLazy.value.getString(key)
        when {
            // A missing or blank JSON string yields an empty list without reaching Gson.
            json.isNullOrBlank() -> emptyList()
            else -> {
                val apps: List<ItemRecommendedApp> = Gson().fromJson<List<ItemRecommendedApp>>(
                    json,
                    AppListTypeToken().type
                )
                // An app counts as not installed only when the package manager does not know it
                val notInstalledApps = apps.filter {
                    try {
                        // Flag 0 asks only for basic package info. If the call succeeds the app is
                        // installed, so it is dropped from the list.
                        owner.activity.packageManager.getPackageInfo(it.packageName, 0)
                        false
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }
                }
                notInstalledApps
            }
        }
    } catch (e: Throwable) {
        // Catching Throwable means parse errors and package manager failures both end in an empty
        // list after they are tracked under this event name.
        TrackingHelper.trackException(owner.activity, "on_build_recommended_apps_error", e, null)
        emptyList()
    }
}
