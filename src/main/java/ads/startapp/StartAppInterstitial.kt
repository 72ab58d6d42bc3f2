/*
 * Loads and shows a StartApp interstitial through the AdLoader2 interface. withCallback creates a
 * fresh StartAppAd, starts loading it and reports success or failure to an optional
 * AdLoadCallback. It returns this, so show can later be called on the same object. show plays the
 * stored ad only when it reports ready, mapping display to onOpened and both hide and display
 * failure to onClosed.
 */
package ads.startapp

import android.app.Activity
import settings.GlobalSettings
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.model.AdPreferences
import belnobex.AdListener2
import belnobex.AdLoadCallback
import belnobex.AdLoader2

internal class StartAppInterstitial : AdLoader2 {

    private var ad : StartAppAd ? = null

    override fun show(activity: Activity, listener: AdListener2) {

        // When no ad was loaded or it is not ready yet, the listener still gets onClosed, just as
        // it would after a hide or a failed display.
        if (ad != null && ad!!.isReady) {

            ad?.showAd( object : AdDisplayListener {
                override fun adHidden(ad: Ad?) {
                    listener?.onClosed()
                }

                override fun adDisplayed(ad: Ad?) {
                    listener?.onOpened()
                }

                override fun adClicked(ad: Ad?) {

                }

                override fun adNotDisplayed(ad: Ad?) {
                    listener?.onClosed()
                }


            })
        } else {
            listener?.onClosed()
        }

    }

    override fun withCallback(activity: Activity, callback : AdLoadCallback? ): AdLoader2 {

        // Each call replaces the previous ad. GlobalSettings.configuration must already be set, or the !!
        // throws.
        ad = StartAppAd(activity)

        ad!!.loadAd(AdPreferences().setTestMode(GlobalSettings.configuration!!.isDebug) , object :AdEventListener {
            override fun onReceiveAd(ad: Ad) {
                // This passes the loader itself, not the StartApp ad, so the callback receives an
                // object it can call show on.
                callback?.onAdLoaded(this@StartAppInterstitial)
            }

            override fun onFailedToReceiveAd(ad: Ad?) {
                callback?.onAdFailed()
            }

        })

       return this

    }

}
