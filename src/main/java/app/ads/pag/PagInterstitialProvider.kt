/*
 * Wraps a Pangle interstitial as an AdLoader2. withCallback starts a load and keeps the ad, and
 * show plays it once.
 */
package app.ads.pag

import android.app.Activity
import belnobex.AdListener2
import belnobex.AdLoadCallback
import belnobex.AdLoader2
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest

/**
 * A Pangle interstitial; a shown ad is used up.
 */
class PagInterstitialProvider(val adUnitId: String) : AdLoader2 {
    private var interstitialAd: PAGInterstitialAd? = null

    override fun show(activity: Activity, callback: AdListener2) {
        // With no loaded ad, this reports closed at once so the caller's flow goes on.
        val ad = interstitialAd ?: return callback.onClosed()
        // Cleared before showing, so a repeated show finds nothing and reports closed.
        interstitialAd = null
        ad.setAdInteractionListener(object : PAGInterstitialAdInteractionListener {
            override fun onAdShowed() = callback.onOpened()
            override fun onAdClicked() {}
            override fun onAdDismissed() = callback.onClosed()
        })
        ad.show(activity)
    }

    override fun withCallback(activity: Activity, callback: AdLoadCallback?): AdLoader2 {
        PAGInterstitialAd.loadAd(adUnitId, PAGInterstitialRequest(), object : PAGInterstitialAdLoadListener {
            override fun onAdLoaded(ad: PAGInterstitialAd) {
                interstitialAd = ad
                // Reports this provider, which now holds the ad.
                callback?.onAdLoaded(this@PagInterstitialProvider)
            }

            override fun onError(code: Int, message: String) {
                callback?.onAdFailed()
            }
        })
        // Returns before the load ends; the result arrives through the callback.
        return this
    }
}
