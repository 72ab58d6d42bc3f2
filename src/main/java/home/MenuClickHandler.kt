package home

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.databinding.a_2
import app.common.openApp
import app.common.openDeveloperSearch
import app.config.AdsConfig
import app.content.MenuItemType
import app.lifecycle.TrackingHelper
import app.premium.PremiumActivity
import app.ui.model.HomeUiModel
import com.applovin.exoplayer2.b.e0_2
import mini.moon.core.presentation.ui.common.IntentActivity
import app.ui.base.k_2

/**
 * Handles menu item click events for [HomeFragment].
 */
internal class MenuClickHandler(private val fragment: HomeFragment) : (HomeUiModel) -> Unit {
    /**
     * APP, LINK and filtered MENU items do nothing when data is null, but the click is still
     * tracked below.
     */
    override fun invoke(item: HomeUiModel) {
        when (item.type) {
            MenuItemType.APP -> {
                item.data?.let { packageName ->
                    fragment.requireContext().openApp(packageName)
                }
            }
            MenuItemType.MENU -> {
                when (item.data) {
                    "content_pack" -> {
                        a_2.C(
                            fragment.requireActivity(),
                            "full_packs",
                            k_2(fragment, 3)
                        )
                    }
                    "more_apps" -> {
                        // This throws if useCase.value is not an AdsConfig.
                        if ((fragment.useCase.value as AdsConfig).isInternalMoreAppsEnabled()) {
                            fragment.startActivity(
                                IntentActivity.IntentFactory.createIntent(
                                    fragment.requireContext(), PremiumActivity::class.java
                                )
                            )
                        } else {
                            fragment.requireContext().openDeveloperSearch(
                                (fragment.useCase.value as AdsConfig).getDeveloperId()
                            )
                        }
                    }
                    else -> {
                        item.data?.let { filter ->
                            a_2.C(
                                fragment.requireActivity(),
                                "full_list",
                                e0_2(13, fragment, item, filter)
                            )
                        }
                    }
                }
            }
            MenuItemType.LINK -> {
                item.data?.let { link ->
                    val context = fragment.requireContext()
                    // Any failure here, such as no activity handling the URI, is caught and shown
                    // as a toast instead of crashing.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    } catch (_: Exception) {
                        Toast.makeText(context, "No apps can perform this action.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Tracking runs after every click, whatever the branch did. The "data" entry is added only
        // when data is non-null.
        TrackingHelper.trackEvent(
            fragment.requireContext(), "click_home_menu_item", hashMapOf(
            "type" to item.type.value,
            "name" to item.name
        ).also { params -> item.data?.let { params["data"] = it } }
        )
    }
}
