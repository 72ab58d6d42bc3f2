/*
 * Loads an AdMob rewarded ad and shows it. load stores the tracker and starts the request, and
 * RewardedLoadListener writes the result back into rewardedAd. show reports a failure message when
 * nothing is loaded. Otherwise, it attaches content callbacks and then shows the ad, routing the
 * reward through RewardListenerAdapter.
 */
package app.ads.provider

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardedAd
import ads.RewardedAdManager.LoadRetryCallback
import ads.RewardedAdManager.RewardedShowCallback
import belnobex.AdController
import belnobex.AdTracker
import rewards.RewardListenerAdapter

class RewardedAdProvider(val adUnitId: String?) : AdController {

    var rewardedAd: RewardedAd? = null
    var loadCallback: AdTracker? = null

    override fun load(activity: Activity, callback: LoadRetryCallback?): AdController {
        loadCallback = callback
        adUnitId?.let {
            RewardedAd.load(activity, it, AdRequestBuilder().build(), RewardedLoadListener(this))
        }
        return this
    }

    override fun show(activity: Activity, showCallback: RewardedShowCallback, rewardCallback: RewardedShowCallback) {
        if (adUnitId == null || rewardedAd == null) {
            showCallback.onAdFailed("No ads in ads pool")
            return
        }

        // Callbacks are attached before show so that start, end and show failures reach
        // showCallback.
        rewardedAd?.fullScreenContentCallback = FullScreenContentListener(showCallback)
        rewardedAd?.show(activity, RewardListenerAdapter(rewardCallback, 19))
    }
}
