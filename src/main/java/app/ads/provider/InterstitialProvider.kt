/*
 * Loads a single AdMob interstitial and shows it once. withCallback starts the load, then stores
 * or clears the ad and reports through the load callback. show needs both an ad unit id and a
 * loaded ad; otherwise it calls onClosed at once, so the caller carries on as if an ad had closed.
 * The stored ad is dropped once it has been shown, so another withCallback is needed before the
 * next show.
 */
package app.ads.provider

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import belnobex.AdListener2
import belnobex.AdLoadCallback
import belnobex.AdLoader2

class InterstitialProvider(val adUnitId: String?) : AdLoader2 {
    var interstitialAd: InterstitialAd? = null
    var loadCallback: AdLoadCallback? = null
    var showCallback: AdListener2? = null

    override fun show(activity: Activity, callback: AdListener2) {
        val id = adUnitId
        val interstitialAd1 = interstitialAd
        if (id != null && interstitialAd1 != null) {
            interstitialAd?.show(activity)
            // Kept in a field so the content callback below reports to the listener of the most
            // recent show call.
            showCallback = callback
            interstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        showCallback?.onClosed()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        showCallback?.onError(adError.message)
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        showCallback?.onOpened()
                        // Clearing the reference makes the ad single-use: a second show without
                        // reloading takes the onClosed branch.
                        interstitialAd = null
                    }
                }
        } else {
            callback.onClosed()
        }
    }

    /**
     * Returns this at once while the load runs asynchronously. With a null ad unit id, nothing
     * loads and neither load callback fires.
     */
    override fun withCallback(activity: Activity, callback: AdLoadCallback?): AdLoader2 {
        loadCallback = callback
        val id = adUnitId
        if (id != null) {
            InterstitialAd.load(activity, id, AdRequestBuilder().build(), object :
                InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                    loadCallback?.onAdFailed()
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    loadCallback?.onAdLoaded(this@InterstitialProvider)
                }
            })
        }
        return this
    }
}
