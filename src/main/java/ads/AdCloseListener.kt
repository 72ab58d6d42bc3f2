/*
 * Handles events from a backup interstitial show. Each event is forwarded to the optional
 * ShowCallback, and InterstitialLoader2's showing flag and configManager timing stay in step with
 * it. Opening the ad also starts a fresh load for the backup id.
 */
package ads

import android.app.Activity
import belnobex.AdListener2

class AdCloseListener(
    private val showCallback: InterstitialLoader2.ShowCallback?, private val adsManager: InterstitialLoader2,
    private val activity: Activity
) : AdListener2 {

    override fun onOpened() {
        showCallback?.onOpened()
        adsManager.isAdShowing = true
        // The backup being shown is dropped from loadedAds before its replacement load starts.
        adsManager.loadedAds.remove(adsManager.backupAdId)
        // lastTime and count are written on open and again on close, so lastTime ends up at
        // whichever of the two came last.
        adsManager.configManager.lastTime = System.currentTimeMillis()
        adsManager.configManager.count = 1
        adsManager.loadTestAd(activity, adsManager.backupAdId, null)
    }

    override fun onClosed() {
        showCallback?.onClosed()
        adsManager.configManager.lastTime = System.currentTimeMillis()
        adsManager.configManager.count = 1
        adsManager.isAdShowing = false
    }

    override fun onError(message: String) {
        showCallback?.onError(message)
        adsManager.isAdShowing = false
    }
}
