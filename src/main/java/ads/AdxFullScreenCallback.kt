package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import mini.moon.ads.AdxOpenAppManager

/**
 * Show events of an Ad Manager app-open ad: passed to the manager's handler; a shown ad is used up
 * and the next one is loaded for the same unit.
 */
class AdxFullScreenCallback(private val manager: AdxOpenAppManager) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AdxOpenAppManager.isShowing = true
        manager.adHandler?.onOpened()
    }

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        AdxOpenAppManager.isShowing = false
        manager.adHandler?.onClosed()
        manager.adUnitId?.let { manager.loadAd(it) }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        manager.appOpenAd = null
        AdxOpenAppManager.isShowing = false
        manager.adHandler?.onError(error.message)
    }
}
