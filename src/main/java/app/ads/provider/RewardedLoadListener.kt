/*
 * Writes a rewarded ad's load result into its RewardedAdProvider. A loaded ad is stored, and the
 * provider is passed to the tracker's addListener. On failure, the ad is cleared and the error
 * message goes to logEvent.
 */
package app.ads.provider

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadListener(val owner: RewardedAdProvider) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        owner.rewardedAd = ad
        owner.loadCallback?.addListener(owner)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.rewardedAd = null
        owner.loadCallback?.logEvent(loadAdError.message)
    }
}
