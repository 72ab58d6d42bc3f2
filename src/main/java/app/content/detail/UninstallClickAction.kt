/*
 * Click handler that opens the uninstall confirmation dialog, with confirm and cancel wired to
 * their actions, and tracks the click.
 */
package app.content.detail

import android.view.View
import app.lifecycle.TrackingHelper
import buildings.minecraft.pe.free.R

/**
 * Asks the user to confirm the uninstall and tracks the click.
 */
class UninstallClickAction(private val fragment: ContentDetailFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.showDialog(
            R.string.uninstall_confirmation_title,
            R.string.uninstall_confirmation_message,
            R.string.common_uninstall,
            UninstallConfirmAction(fragment),
            R.string.common_cancel,
            UninstallCancelAction(fragment)
        )
        // Tracking runs as soon as showDialog returns, before the user picks an option; with no
        // item loaded the params are null.
        val context = fragment.requireContext()
        val params = fragment.viewModel.content.value?.toIdMap()?.also {
            it["screen"] = "detail"
        }
        TrackingHelper.trackEvent(context, "click_content_uninstall", params)
    }
}
