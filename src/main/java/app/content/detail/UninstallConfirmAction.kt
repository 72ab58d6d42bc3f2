package app.content.detail

import app.lifecycle.TrackingHelper

/**
 * Uninstalls the current content after the user confirmed it and tracks the choice.
 */
class UninstallConfirmAction(private val fragment: ContentDetailFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel.content.value
        // Without loaded content nothing is uninstalled or tracked.
        if (model != null) {
            fragment.viewModel.uninstallContent()
            val context = fragment.requireContext()
            // The screen key is added to the model's params before tracking.
            val params = model.toIdMap()
            params["screen"] = "detail"
            TrackingHelper.trackEvent(context, "uninstall_yes", params)
        }
    }
}
