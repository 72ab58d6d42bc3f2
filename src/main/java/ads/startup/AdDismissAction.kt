/*
 * When an ad closes or fails to show, this listener makes sure the app-open manager singleton
 * exists and clears adHandler on both the Admob and Adx open-app managers. It then runs
 * onComplete, so both paths end the same way.
 */
package ads.startup

import android.app.Activity
import belnobex.AdListener2
import ads.AdManagers
import ads.AppOpenAdManager
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager

class AdDismissAction(val activity: Activity, val onComplete: Runnable) : AdListener2 {
    override fun onOpened() {}
    override fun onClosed() {
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(activity)
        }
        AppOpenAdManager.instance!!
        // If AdManagers, AdmobOpenAppManager or AdxOpenAppManager has no instance yet, this !!
        // throws NullPointerException and onComplete never runs.
        AdManagers.instance!!
        AdmobOpenAppManager.instance!!.adHandler = null
        AdxOpenAppManager.instance!!.adHandler = null
        onComplete.run()
    }

    override fun onError(message: String) {
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(activity)
        }
        AppOpenAdManager.instance!!
        AdManagers.instance!!
        AdmobOpenAppManager.instance!!.adHandler = null
        AdxOpenAppManager.instance!!.adHandler = null
        onComplete.run()
    }
}
