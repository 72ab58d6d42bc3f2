/*
 * Shows a rewarded ad offer built from a MiniRewardRequest passed in the arguments. The user can
 * cancel, close, or tap reward to load and show the ad, and RewardedAdsCallback then sets the
 * activity result and finishes. The request is read lazily and is first used when tracking the
 * view in onAttach. The view binding exists only between onCreateView and onDestroyView.
 */
package app.rewarded.ui

import ads.AppOpenAdManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.lifecycle.TrackingHelper
import databinding.MiniRewardedAdsMainFragmentBinding as RewardedAdsMainBinding
import mini.moon.ads.rewarded.model.MiniRewardRequest

class RewardedAdsFragment : Fragment() {

    private var binding: RewardedAdsMainBinding? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Throws if the arguments lack arg_reward_request; because it is first read in onAttach, a
     * missing request fails as soon as the fragment attaches.
     */
    val request: MiniRewardRequest by lazy {
        (arguments?.getParcelable<MiniRewardRequest>("arg_reward_request"))!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TrackingHelper.trackEvent(context, "rewarded_ads_main_view", request.toAnalyticsParams())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RewardedAdsMainBinding.inflate(inflater, container, false).also { fragmentBinding ->
            binding = fragmentBinding

            // Ties observable data in the layout to the view lifecycle rather than the fragment's.
            fragmentBinding.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so they are not kept after the view is destroyed while the
        // fragment lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel and finish close the activity without setting a result here, so the caller gets
        // Android's default of canceled unless a result was set earlier.
        binding!!.cancel.setOnClickListener { activity?.finish() }

        // Each tap creates a new callback and loads the ad (a loaded one is kept), then shows it.
        // The callback, not this fragment, finishes the activity.
        binding!!.reward.setOnClickListener { RewardedAdsCallback(this).also { callback ->
            val activity = requireActivity()
            val rewardedAdManager = AppOpenAdManager.getInstance(activity).rewardedAdManager.value
            rewardedAdManager.loadRewardedAd(activity, request.adUnitKey) {
                // Showing waits for the load to complete, and the ad key from the request is used
                // for both steps.
                rewardedAdManager.showRewardedAd(activity, request.adUnitKey, true, callback)
            }
        }
        }

        binding!!.message.text = request.message

        binding!!.finish.setOnClickListener { activity?.finish() }
    }
}
