package ads

import adconfig.AdManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import mini.moon.ads.AdmobOpenAppManager

/**
 * Show events of an AdMob app-open ad: passed to the manager's handler; a shown ad is used up and
 * the next one is loaded for the same key.
 */
class FullScreenCallback(
    private val adManager: AdManager,
    private val manager: AdmobOpenAppManager
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AdmobOpenAppManager.isShowing = true
        manager.adHandler?.onOpened()
    }

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        AdmobOpenAppManager.isShowing = false
        // The screen count starts again, as after an interstitial.
        adManager.count = 1
        manager.adHandler?.onClosed()
        manager.adKey?.let { manager.loadAd(it) }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        manager.appOpenAd = null
        AdmobOpenAppManager.isShowing = false
        manager.adHandler?.onError(error.message)
    }
}
