/*
 * Shows a non-cancelable dialog offering to watch a rewarded ad, filled from a MiniRewardRequest
 * passed in the arguments. Attaching logs a view event, onStart sizes and centres the window, and
 * onViewCreated binds the text and buttons. Each button posts a boolean under RESULT_CONFIRM to
 * the same fragment result key before dismissing, true only for the watch button, so the launcher
 * must listen on that key to learn the choice.
 */
package app.rewarded

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import databinding.MiniRewardedAdsSuggestionDialogFragmentBinding
import mini.moon.ads.rewarded.model.MiniRewardRequest
import app.lifecycle.TrackingHelper
import app.util.WindowUtils
import kotlin.math.min

class RewardedAdsSuggestionFragment : DialogFragment() {

	companion object {
		const val NO_FLAGS = 0
		const val RESULT_CONFIRM = "result_confirm"
	}

	/**
	 * Resolved on first use in onAttach, so the request must already be in the arguments under
	 * this key; otherwise the non-null assertion throws.
	 */
	private val rewardRequest: MiniRewardRequest by lazy {
		arguments?.getParcelable<MiniRewardRequest>("arg_reward_request")!!
	}

	/**
	 * Set in onCreateView and cleared in onDestroyView so the fragment keeps no view references
	 * past the view's lifetime.
	 */
	private var binding: MiniRewardedAdsSuggestionDialogFragmentBinding? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		TrackingHelper.trackEvent(context, "rewarded_ads_suggestion_view", rewardRequest.toAnalyticsParams())
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		MiniRewardedAdsSuggestionDialogFragmentBinding
			.inflate(inflater, container, false)
			.also { binding = it }
			.root

	override fun onDestroyView() {
		super.onDestroyView()
		this.binding = null
	}

	override fun onStart() {
		super.onStart()
		dialog?.window?.let { window ->
			window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

			val size = Point().also { window.windowManager.defaultDisplay.getSize(it) }
			// Takes 95% of the screen width, capped by the maximum dialog width; a 1080 px wide
			// screen gives 1026 before the cap.
			val widthDialog = size.x * 0.95f
			window.setLayout(min(widthDialog, WindowUtils.maxDialogWidth(requireContext())).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
			window.setGravity(Gravity.CENTER)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Back presses and outside taps don't close the dialog, so it closes through its buttons,
		// each of which posts a result first.
		setCancelable(false)
		val binding = this.binding!!
		binding.title.text = rewardRequest.title
		binding.message.text = rewardRequest.message

		binding.btnRemoveAds.apply {
			// Hidden when the request disables ad removal, leaving only the watch and premium
			// buttons.
			isVisible = rewardRequest.isEnabledRemoveAds
		}

		// Each button answers the launcher; only the watch button confirms the ad.
		binding.btnWatchAds.setOnClickListener {
			setFragmentResult("rewarded_ads_suggestion_request_key", bundleOf(RESULT_CONFIRM to true))
			dismiss()
		}
		binding.btnRemoveAds.setOnClickListener {
			setFragmentResult("rewarded_ads_suggestion_request_key", bundleOf(RESULT_CONFIRM to false))
			dismiss()
			// The result is posted and the dialog dismissed before the activity is sent to the
			// remove-ads screen.
			requireActivity().toTheRemoveAdsScreen(true)
		}
		binding.btnGetPremiumSubscription.setOnClickListener {
			setFragmentResult("rewarded_ads_suggestion_request_key", bundleOf(RESULT_CONFIRM to false))
			dismiss()
			requireActivity().toTheGetPremiumScreen()
		}
	}

}
