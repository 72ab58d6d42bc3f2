package rewards

import belnobex.AdType
import belnobex.TypeListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Hands an earned reward to the listener as its type. Kind 19 (rewarded AdMob ads) is the only
 * one called.
 */
class RewardListenerAdapter(private val listener: TypeListener?, private val kind: Int) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        listener?.onTypeSelected(AdType(reward.type))
    }
}
