package app.rating

import android.app.Activity
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.LaunchState
import app.core.MiniMoonApp
import app.lifecycle.TrackingHelper
import app.rating2.RateAppBottomSheet
import app.ui.base.DialogView
import app.util.ShareHelper
import mini.moon.core.R

/**
 * This interface is the core UI interface we use for ratings
 * It abstracts much of the core functionality
 * If you call [Defaults.promptIfEligible] then the best available rating method
 * will be triggered based on current conditions.
 */
interface RatingPrompt: DialogView {
    /**
     * The state that decides which prompt is due
     */
    val ratingState: LaunchState

    /**
     * The message id for prompts associated with the RatingPrompt
     */
    @StringRes
    fun getMessageResId(): Int

    /**
     * Prompt the user for a new rating
     */
    fun showRatingPrompt(@StringRes messageResId: Int? = null) {
        with(Defaults) { showRateBottomSheet(messageResId) }
    }

    /**
     * Prompt the user for a share
     */
    fun showSharePrompt(@StringRes messageResId: Int? = null) {
        with(Defaults) { showShareDialog(messageResId) }
    }

    object Defaults {
        /**
         * Prompts based on the current state of the rating controller.
         *
         * Returns true if a prompt was shown, false if no prompt is eligible.
         */
        fun RatingPrompt.promptIfEligible(@StringRes messageResId: Int? = null): Boolean {
            return when {
                // 1. A rating prompt is due
                ratingState.shouldShowRateDialog() -> {
                    showRatingPrompt(messageResId)
                    true
                }

                // 2. A share prompt is pending
                ratingState.isOnboardingPending() -> {
                    showSharePrompt(messageResId)
                    true
                }

                // 3. Not eligible for a rating prompt
                else -> false
            }
        }

        /**
         * Shows a rating bottom sheet with the relevant message information populated.
         */
        fun RatingPrompt.showRateBottomSheet(@StringRes messageResId: Int? = null) {
            if (this is Fragment) {
                MiniMoonApp.instance!!.registerServices()
                val message = viewContext.getString(messageResId ?: this.getMessageResId())
                val title = viewContext.getString(R.string.app_name)

                if (this.isAdded && !this.isDetached) {
                    RateAppBottomSheet.newInstance(
                        isPositiveRating = "",
                        title = title,
                        message = message
                    ).show(
                        this.childFragmentManager,
                        "RateAppBottomSheetFragment"
                    )
                }
            } else if (this is Activity) {
                MiniMoonApp.instance!!.registerServices()
                val message = viewContext.getString(messageResId ?: this.getMessageResId())
                val title = viewContext.getString(R.string.app_name)

                val activity = this as? FragmentActivity
                if (activity != null) {
                    RateAppBottomSheet.newInstance(
                        isPositiveRating = "",
                        title = title,
                        message = message
                    ).show(
                        activity.supportFragmentManager,
                        "RateAppBottomSheetFragment"
                    )
                }
            }

            TrackingHelper.trackEvent(viewContext, "request_rating", null)
        }

        /**
         * Shows a dialog for requesting Sharing from the app
         */
        fun RatingPrompt.showShareDialog(@StringRes messageResId: Int? = null) {
            showDialog(
                messageResId ?: this.getMessageResId(),
                R.string.share_message,
                R.string.common_share,
                {
                    ratingState.markOnboardingShown()
                    ShareHelper.share(viewContext, viewContext.getString(R.string.app_name))
                    TrackingHelper.trackEvent(viewContext, "share_yes", null)
                },
                R.string.common_not_now,
                {
                    TrackingHelper.trackEvent(viewContext, "share_not_now", null)
                },
                R.string.common_never,
                {
                    ratingState.markOnboardingShown()
                    TrackingHelper.trackEvent(viewContext, "share_never", null)
                },
                false
            )

            TrackingHelper.trackEvent(viewContext, "request_sharing", null)
        }
    }
}

/** The rate sheet as the prompts open it: the app's name, and the prompt's message as its title. */
private fun RateAppBottomSheet.Companion.newInstance(isPositiveRating: String, title: String, message: String) =
    RateAppBottomSheet.Factory.newInstance(null, title, message)
