package app.ads

import adconfig.AdManager
import adconfig.AdPosition
import ads.AppOpenAdManager
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/**
 * Shows the placement's collapsible banner at the bottom of the container.
 */
fun loadBanner(activity: FragmentActivity, container: FrameLayout, adId: String) {
    AppOpenAdManager.getInstance(activity).bannerAdManager
        .loadBannerInto(activity, container, adId, true, AdPosition.BOTTOM)
}

/**
 * Shows the placement's interstitial when one may show, then runs next.
 */
fun showInterstitial(activity: Activity, adId: String, next: Runnable) {
    AppOpenAdManager.getInstance(activity).preloadInterstitialManagement.showInterstitial(activity, adId, next)
}

/**
 * The splash shows the "full_splash" interstitial when that placement has an enabled unit, else
 * the app-open ad.
 */
fun isSplashInterstitial(context: Context): Boolean =
    (AdManager.instance ?: AdManager(context).also { AdManager.instance = it }).isUnitEnabled("full_splash")
