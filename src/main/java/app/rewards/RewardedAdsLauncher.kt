/*
 * Shows a rewarded-ads suggestion dialog and, if the user confirms it, opens the rewarded-ads
 * screen for a result. launchRewardedAds builds a LaunchRewardedAdsAction first, shows the dialog
 * only when no fragment with its class-name tag exists, and runs the action from the dialog's
 * fragment result listener before calling onComplete. The caller's ActivityResultLauncher later
 * returns an ActivityResult. rewardResult unpacks it, and resultScreen turns it into a success or
 * error intent, both under the same "arg_reward_result" extra key.
 */
package app.rewards

import android.content.Context
import android.content.Intent
import adconfig.AdManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.rewarded.RewardedAdsSuggestionFragment
import mini.moon.ads.rewarded.main.MiniRewardedAdsMainActivity
import mini.moon.ads.rewarded.model.MiniRewardError
import mini.moon.ads.rewarded.model.MiniRewardRequest
import mini.moon.ads.rewarded.model.MiniRewardResult
import mini.moon.ads.rewarded.model.MiniRewardStatus
import mini.moon.ads.rewarded.model.MiniRewardSuccess
import mini.moon.ads.rewarded.result.MiniRewardedAdsErrorActivity
import mini.moon.ads.rewarded.result.MiniRewardedAdsSuccessActivity

object RewardedAdsLauncher {
    fun launchRewardedAds(
        context: Context,
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        rewardRequest: MiniRewardRequest,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        onComplete: () -> Unit
    ) {
        val rewardedAdsAction =
            LaunchRewardedAdsAction(context, rewardRequest, activityResultLauncher)

        // Show reward suggestion
        val rewardSuggestionFragment = fragmentManager.findFragmentByTag(
            RewardedAdsSuggestionFragment::class.java.name
        )
        // When a dialog with this tag is already attached, nothing is shown, no listener is
        // registered and onComplete is not called.
        if (rewardSuggestionFragment == null) {
            val rewarded = RewardedAdsSuggestionFragment()
            rewarded.arguments = bundleOf("arg_reward_request" to rewardRequest)
            rewarded.show(fragmentManager, RewardedAdsSuggestionFragment::class.java.name)

            // The listener is bound to lifecycleOwner, so the fragment library removes it when
            // that owner is destroyed.
            fragmentManager.setFragmentResultListener(
                "rewarded_ads_suggestion_request_key",
                lifecycleOwner
            ) { _, result ->
                val requestRewarded =
                    result.getBoolean(RewardedAdsSuggestionFragment.RESULT_CONFIRM)
                // A missing RESULT_CONFIRM reads as false, so the rewarded screen opens only on an
                // explicit confirm. onComplete runs in both cases.
                if (requestRewarded) {
                    rewardedAdsAction.invoke()
                }
                onComplete()
            }
        }
    }

    /** The MiniRewardResult the rewarded screen set, or null when it closed without one. */
    fun rewardResult(result: ActivityResult): MiniRewardResult? =
        result.data?.getParcelableExtra("arg_reward_result")

    /** The success screen for a granted reward (with [message]), else the error screen. */
    fun resultScreen(context: Context, featureKey: String, reward: MiniRewardResult, message: String): Intent =
        if (reward.status == MiniRewardStatus.SUCCESS)
            /**
             * Any status other than SUCCESS goes to the error screen. The success payload carries
             * featureKey and message, and the error payload carries featureKey and reward.error.
             */
            Intent(context, MiniRewardedAdsSuccessActivity::class.java)
                .putExtra("arg_reward_result", MiniRewardSuccess(featureKey, message))
        else
            Intent(context, MiniRewardedAdsErrorActivity::class.java)
                .putExtra("arg_reward_result", MiniRewardError(featureKey, reward.error))

    /**
     * A function object that captures the context, request and launcher when the dialog is shown,
     * so a later confirm launches with those same values.
     */
    private class LaunchRewardedAdsAction(
        private val context: Context,
        private val rewardRequest: MiniRewardRequest,
        private val activityResultLauncher: ActivityResultLauncher<Intent>
    ) : () -> Unit {
        override fun invoke() {
            val intent = Intent(context, MiniRewardedAdsMainActivity::class.java)
            intent.putExtra("arg_reward_request", rewardRequest)

            activityResultLauncher.launch(intent)

            // Creates the shared AdManager on first use, then calls incrementCount once for each
            // launch.
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(context)
            }
            AdManager.instance!!.incrementCount()
        }
    }
}
