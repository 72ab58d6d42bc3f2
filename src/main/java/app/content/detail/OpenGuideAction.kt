/*
 * Click handler that passes the fragment's activity, the "full_guide" key and a NavigationRunnable
 * for the fragment to a helper, then tracks a "click_guide" event.
 */
package app.content.detail

import android.view.View
import app.lifecycle.TrackingHelper
import app.actions.NavigationRunnable

/**
 * Opens the full guide and tracks the click.
 */
class OpenGuideAction(private val fragment: ContentDetailFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val activity = fragment.requireActivity()
        androidx.databinding.a_2.C(activity, "full_guide", NavigationRunnable(fragment, 1))
        TrackingHelper.trackEvent(fragment.requireContext(), "click_guide", null)
    }
}
