/*
 * Starts loading a Pangle 320 x 50 banner and returns an empty frame at once. The banner view is
 * added to that frame when the load finishes.
 */
package app.ads.pag

import adconfig.AdPosition
import ads.BannerRetryCallback
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import belnobex.ViewFactory
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize

/**
 * A Pangle banner of 320 x 50; its view goes into the returned frame once loaded.
 */
class PagBannerViewFactory(val adUnitId: String) : ViewFactory {
    override fun createView(
        activity: Activity, parent: ViewGroup, callback: BannerRetryCallback?, isBig: Boolean, position: AdPosition
    ): View {
        // The caller can place this frame right away, before the ad arrives.
        val frame = FrameLayout(activity)
        PAGBannerAd.loadAd(adUnitId, PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50), object : PAGBannerAdLoadListener {
            override fun onAdLoaded(ad: PAGBannerAd) {
                frame.addView(ad.bannerView)
                callback?.onAdLoaded()
            }

            override fun onError(code: Int, message: String) {
                // On error only the callback is told, and the frame stays empty.
                callback?.onAdFailed()
            }
        })
        return frame
    }
}
