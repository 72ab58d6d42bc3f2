/*
 * Tracks an "uninstall_no" event for the detail screen, using the item's id map plus the screen
 * key, or null params when no item is loaded.
 */
package app.content.detail

import app.lifecycle.TrackingHelper

/**
 * Tracks that the user declined the uninstall.
 */
class UninstallCancelAction(private val fragment: ContentDetailFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        val params = fragment.viewModel.content.value?.toIdMap()?.also {
            it["screen"] = "detail"
        }
        TrackingHelper.trackEvent(context, "uninstall_no", params)
    }
}
