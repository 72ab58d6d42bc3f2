/*
 * Creates a Start.io banner view and passes its load success or failure to the optional retry
 * callback. The view is returned at once while the ad still loads.
 */
package startio

import adconfig.AdPosition
import ads.BannerRetryCallback
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import belnobex.ViewFactory
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener

/**
 * A Start.io banner of 320 x 50.
 */
class StartioBanner : ViewFactory {
    override fun createView(
        activity: Activity, parent: ViewGroup, callback: BannerRetryCallback?, isBig: Boolean, position: AdPosition
    ): View {
        val banner = Banner(activity, object : BannerListener {
            override fun onReceiveAd(banner: View) {
                callback?.onAdLoaded()
            }

            override fun onFailedToReceiveAd(banner: View) {
                callback?.onAdFailed()
            }

            override fun onClick(banner: View) {}
        })
        // Asks for the 320 x 50 size; the result arrives later through the listener above.
        banner.loadAd(320, 50)
        return banner
    }
}
