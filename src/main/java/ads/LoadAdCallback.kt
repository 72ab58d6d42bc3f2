/*
 * Wraps a load tracker so that a delivered AdController is stored in loadAds under its id before
 * the wrapped tracker is told.
 */
package ads

import belnobex.AdController
import belnobex.AdTracker

class LoadAdCallback(
    private val myAdsManager: RewardedAdManager,
    private val adId: String, private val callback: AdTracker?
) : AdTracker {
    override fun addListener(ad: AdController) {
        myAdsManager.loadAds[adId] = ad
        callback?.addListener(ad)
    }

    override fun logEvent(message: String?) {
        callback?.logEvent(message)
    }
}
