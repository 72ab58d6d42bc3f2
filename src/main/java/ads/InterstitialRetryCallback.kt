/*
 * Handles one interstitial load attempt, racing the timeout watchdog through the shared flag.
 * Whichever sets the flag first wins. A load runs afterFetch and shows the ad with a close
 * listener, while a failure removes the unit and starts the next attempt.
 */
package ads

import adconfig.AdUnitItem
import belnobex.AdLoadCallback
import belnobex.AdLoader2
import android.app.Activity
import java.util.concurrent.atomic.AtomicBoolean

class InterstitialRetryCallback(
    private val fired: AtomicBoolean,
    private val afterFetch: Runnable?,
    private val loader: InterstitialLoader,
    private val activity: Activity,
    private val callback: InterstitialLoader2,
    private val afterShow: Runnable?,
    private val adUnits: MutableList<AdUnitItem>?,
    private val currentUnit: AdUnitItem
) : AdLoadCallback {
    
    override fun onAdLoaded(ad: AdLoader2?) {
        // A load that arrives after the timeout or a failure is dropped, so the ad is never shown
        // late.
        if (!fired.compareAndSet(false, true)) return
        afterFetch?.run()
        ad?.show(activity, InterstitialCloseCallback(afterShow, callback, loader))
    }
    
    override fun onAdFailed() {
        if (!fired.compareAndSet(false, true)) return
        adUnits?.remove(currentUnit)
        loader.loadInterstitial(activity, adUnits, callback, afterShow, afterFetch)
    }
}
