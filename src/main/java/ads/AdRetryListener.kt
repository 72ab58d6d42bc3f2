/*
 * Handles events from a primary interstitial show, with the same state updates as the backup
 * listener. The same id is reloaded only when allowLoad is true. After close the caller's Runnable
 * runs. On error, control goes to the backup interstitial and the Runnable is passed along.
 */
package ads

import android.app.Activity
import belnobex.AdListener2

class AdRetryListener(
    private val activity: Activity, private val callback: Runnable?, private val adId: String,
    private val adsManager: InterstitialLoader2, private val allowLoad: Boolean
) : AdListener2 {

    override fun onOpened() {
        adsManager.isAdShowing = true
        adsManager.loadedAds.remove(adId)
        adsManager.configManager.lastTime = System.currentTimeMillis()
        adsManager.configManager.count = 1
        if (allowLoad) {
            adsManager.loadTestAd(activity, adId, null)
        }
    }

    override fun onClosed() {
        adsManager.configManager.lastTime = System.currentTimeMillis()
        adsManager.configManager.count = 1
        adsManager.isAdShowing = false
        // The Runnable runs last, after isAdShowing is cleared, so anything it starts sees no ad
        // showing.
        callback?.run()
    }

    override fun onError(message: String) {
        adsManager.isAdShowing = false
        adsManager.showBackupInterstitial(activity, callback)
    }
}
