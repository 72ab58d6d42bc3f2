/*
 * Builds an AdMob banner view for the given container, or returns null when no ad unit id is set.
 * The banner uses an anchored adaptive size for the screen width. Its height is reserved on the
 * container before loading, and a BannerListener relays the load result to the caller's callback.
 * For collapsible placements, the request carries an AdMob extras bundle whose collapsible value
 * is the placement's value.
 */
package app.ads.provider

import ads.BannerRetryCallback
import belnobex.ViewFactory
import adconfig.AdPosition
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerAdProvider(var adUnitId: String? = null) : ViewFactory {

    override fun createView(
        activity: Activity,
        viewGroup: ViewGroup,
        callback: BannerRetryCallback?,
        collapsible: Boolean,
        placement: AdPosition
    ): View? {
        val id = adUnitId
        if (id != null) {
            val adView = AdView(activity)
            val displayMetrics = activity.resources.displayMetrics
            // Screen width converted to dp. For example, 1080 px at density 2.75 gives 392 after
            // truncation, which is what the adaptive size lookup takes.
            val containerWidth: Int = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, containerWidth)
                ?: AdSize.BANNER
            // Sets the container's minimum height to the banner height before the ad has loaded.
            viewGroup.minimumHeight = adSize.getHeightInPixels(activity)
            adView.adSize = adSize

            adView.adUnitId = id

            adView.adListener = BannerListener(
                callback,
                this
            )
            var extras: Bundle? = null
            if (collapsible) {
                extras = Bundle()
                extras.putString("collapsible", placement.value)
            }
            val builder: AdRequest.Builder = AdRequestBuilder()
            if (extras != null) {
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            adView.loadAd(builder.build())
            return adView
        } else {
            // Without an ad unit id, nothing is loaded and the callback is never invoked.
            return null
        }
    }
}
