/*
 * Fragment that shows the premium success layout, logs a view event when its views are set up, and
 * dismisses itself when the action button is tapped.
 */
package ui.upgrade

import app.billing2.BaseBindingFragment
import app.lifecycle.TrackingHelper
import iapbinding.UpgradePremiumSuccessDialogBinding
import mini.moon.iapv4.R

class UpgradeSuccessDialog : BaseBindingFragment<UpgradePremiumSuccessDialogBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.upgrade_premium_success_dialog
    }

    override fun initViews() {

        // The !! assumes the base class has set binding before initViews runs.
        binding!!.actionButton.setOnClickListener { dismiss() }
        TrackingHelper.trackEvent(requireContext(), "view_upgrade_premium_success", null)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
