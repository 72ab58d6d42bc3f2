/*
 * Passes StartApp load results to an optional AdTracker: a failure logs the ad's error message, or
 * an empty string, and success adds the given loader as a listener.
 */
package ads.startapp

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import belnobex.AdTracker

internal class LoadCallbackAdapter(

    private val callback: AdTracker?,

    private val provider: StartAppInterstitialLoader,
): AdEventListener {

    override fun onFailedToReceiveAd(ad: Ad?) {
        callback?.logEvent(ad?.errorMessage ?:"")
    }

    override fun onReceiveAd(ad: Ad) {
        callback?.addListener(provider)
    }
}
