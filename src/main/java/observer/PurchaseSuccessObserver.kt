package observer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import ui.upgrade.UpgradeSuccessDialog

/**
 * Observer of a screen's purchase-success event; kind 25 is the paywall's: it shows the upgrade
 * success dialog.
 */
class PurchaseSuccessObserver(val activity: FragmentActivity, val kind: Int) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        when (kind) {
            25 -> UpgradeSuccessDialog().show(activity.supportFragmentManager, "UpgradeSuccessDialog")
        }
    }
}
