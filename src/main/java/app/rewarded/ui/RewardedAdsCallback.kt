/*
 * Reports a rewarded ad outcome back to whoever started the hosting activity. Each callback sets
 * an activity result that carries a MiniRewardResult under arg_reward_result, then finishes the
 * activity.
 */
package app.rewarded.ui

import ads.RewardedAdManager
import belnobex.AdType
import android.app.Activity
import android.content.Intent
import app.lifecycle.TrackingHelper
import mini.moon.ads.rewarded.model.MiniRewardResult
import mini.moon.ads.rewarded.model.MiniRewardStatus

class RewardedAdsCallback(
    private val fragment: RewardedAdsFragment
) : RewardedAdManager.RewardCallback() {

    /**
     * A load is reported as SUCCESS with no error text; nothing happens if the fragment is no
     * longer attached to an activity.
     */
    override fun onAdLoaded(adType: AdType) {
        fragment.activity?.also { activity ->
            activity.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    // Both outcomes use RESULT_OK, so the caller tells them apart by the status
                    // inside this extra.
                    putExtra(
                        "arg_reward_result",
                        MiniRewardResult(
                            MiniRewardStatus.SUCCESS,
                            null
                        )
                    )
                }
            )
        }

        // Finishing after setResult lets the caller receive the result set above.
        fragment.activity?.finish()
    }

    override fun onAdFailed(error: String?) {
        // requireContext throws if the fragment is detached, and this tracking call runs before
        // the activity null checks below.
        TrackingHelper.trackError(fragment.requireContext(), "on_reward_error", error, fragment.request.toAnalyticsParams())

        // The error text travels in the result next to the ERROR status.
        fragment.activity?.also { activity ->
            activity.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra(
                        "arg_reward_result",
                        MiniRewardResult(
                            MiniRewardStatus.ERROR,
                            error
                        )
                    )
                }
            )
        }

        fragment.activity?.finish()
    }
}
