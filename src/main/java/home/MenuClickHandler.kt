/*
 * Acts on a tapped home menu item according to its type, then logs the click. APP items open an
 * installed app, FUNCTION items open content packs, more-apps or a filtered content list, and WEB
 * items open a link in another app. Content screens open only through showInterstitial, which is
 * handed the navigation as a Runnable.
 */
package home

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.actions.NavigationRunnable
import app.ads.showInterstitial
import app.common.openApp
import app.common.openDeveloperSearch
import app.content.MenuItemType
import app.lifecycle.TrackingHelper
import app.recommendation.RecommendationListFragment
import app.ui.model.HomeUiModel
import contentlist.openContentList
import mini.moon.core.presentation.ui.common.IntentActivity

/**
 * Handles menu item click events for [HomeFragment].
 */
internal class MenuClickHandler(private val fragment: HomeFragment) : (HomeUiModel) -> Unit {
    /**
     * item.data means something different for each type: a package name for APP, a keyword or list
     * filter for FUNCTION, and a URI for WEB. When it is null, no action runs but the click is
     * still tracked.
     */
    override fun invoke(item: HomeUiModel) {
        when (item.type) {
            MenuItemType.APP -> {
                item.data?.let { packageName ->
                    fragment.requireContext().openApp(packageName)
                }
            }
            MenuItemType.FUNCTION -> {
                when (item.data) {
                    "content_pack" -> {
                        // The move to the packs screen is wrapped in NavigationRunnable and handed
                        // to showInterstitial under the "full_packs" key.
                        showInterstitial(
                            fragment.requireActivity(),
                            "full_packs",
                            NavigationRunnable(fragment, 2)
                        )
                    }
                    "more_apps" -> {
                        // The ads config is read at click time, so the current value of
                        // isInternalMoreAppsEnabled picks between the in-app recommendation list
                        // and the developer search.
                        if (fragment.adsConfig.value.isInternalMoreAppsEnabled()) {
                            fragment.startActivity(
                                IntentActivity.IntentFactory.createIntent(
                                    fragment.requireContext(), RecommendationListFragment::class.java
                                )
                            )
                        } else {
                            fragment.requireContext().openDeveloperSearch(
                                fragment.adsConfig.value.getDeveloperId()
                            )
                        }
                    }
                    else -> {
                        // Any keyword other than the two above is used as a content-list filter
                        // and passed to openContentList together with the item's name.
                        item.data?.let { filter ->
                            showInterstitial(
                                fragment.requireActivity(),
                                "full_list",
                                Runnable { fragment.openContentList(filter, item.name) }
                            )
                        }
                    }
                }
            }
            MenuItemType.WEB -> {
                item.data?.let { link ->
                    val context = fragment.requireContext()
                    // ActivityNotFoundException, thrown when no installed app handles the URI, is
                    // an Exception and ends in the toast instead of a crash.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    } catch (_: Exception) {
                        Toast.makeText(context, "No apps can perform this action.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // No action, but the tracking below still runs.
            MenuItemType.UNSUPPORTED -> {}
        }

        // Runs for every type, including UNSUPPORTED and null data. "data" is added only when
        // present, so a WEB item named "Blog" with null data logs just type and name.
        TrackingHelper.trackEvent(
            fragment.requireContext(), "click_home_menu_item", hashMapOf(
            "type" to item.type.label,
            "name" to item.name
        ).also { params -> item.data?.let { params["data"] = it } }
        )
    }
}
