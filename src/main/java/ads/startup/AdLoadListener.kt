/*
 * On a successful load, this callback shows the ad through the app-open manager singleton,
 * creating it if needed; on failure it runs onComplete straight away.
 */
package ads.startup

import android.app.Activity
import ads.AppOpenAdManager
import ads.LoadCallback

class AdLoadListener(val activity: Activity, val onComplete: Runnable) : LoadCallback<Unit> {
    override fun onSuccess(data: Unit) {
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(activity)
        }
        val manager = AppOpenAdManager.instance!!
        manager.showAd(activity)
    }

    override fun onFailure(e: RuntimeException) {
        onComplete.run()
    }
}
