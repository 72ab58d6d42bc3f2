/*
 * Shows a failure screen on top of RewardedResultActivity, which asks this subclass for the
 * background colour, title and footer label. A MiniRewardError comes from the "arg_reward_result"
 * extra, and its message goes to error tracking. The title instead shows a text chosen by
 * connectivity. Both values are lazy, so the intent and system service are only read on first use,
 * after the activity is attached.
 */
package mini.moon.ads.rewarded.result

import android.net.ConnectivityManager
import android.os.Bundle
import app.lifecycle.TrackingHelper
import app.ui.RewardedResultActivity
import mini.moon.ads.rewarded.model.MiniRewardError

internal class MiniRewardedAdsErrorActivity : RewardedResultActivity() {

    /**
     * The extra must be present, because !! throws on first access. That access happens in
     * onCreate at the latest.
     */
    private val error: MiniRewardError by lazy {
        intent.getParcelableExtra<MiniRewardError>("arg_reward_result")!!
    }

    // A generic error when the device is online, a network error otherwise.
    private val message: String by lazy {
        getString(
            if ((getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnectedOrConnecting == true)
                mini.moon.recommendation.R.string.error_message
            else
                mini.moon.common.R.string.common_network_error_message
        )
    }

    override fun getBackgroundRes(): Int = mini.moon.ads.R.color.bg_reward_ads_error_activity

    override fun getTitleText(): String = message

    override fun getFooterText(): Int = android.R.string.ok

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including a recreation after a configuration change.
        TrackingHelper.trackError(
            this,
            "rewarded_ads_error_view",
            error.message,
            hashMapOf("feature" to error.featureKey)
        )
    }
}
