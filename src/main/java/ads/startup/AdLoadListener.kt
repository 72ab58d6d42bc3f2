package ads.startup

import android.app.Activity
import ads.AppOpenAdManager
import ads.LoadCallback
import results.UnitResult

class AdLoadListener(val activity: Activity, val onComplete: Runnable) : LoadCallback<UnitResult> {
    /**
     * onComplete is not run on success; showing the ad is handed to the shared manager.
     */
    override fun onSuccess(data: UnitResult) {
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(activity)
        }
        val manager = AppOpenAdManager.instance!!
        manager.showAd(activity)
    }

    /**
     * A failed load skips the ad and continues at once.
     */
    override fun onFailure(e: RuntimeException) {
        onComplete.run()
    }
}
