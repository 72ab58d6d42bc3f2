package app.ui.common

import android.app.Activity
import android.view.MenuItem
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.billing2.BillingViewModel
import app.subscription.SubscriptionView

/**
 * Host for a screen of type V; each accessor may return null when the host has no such object at
 * that moment.
 */
interface ScreenHost<V : BaseScreen> {

    val activity: Activity?

    val fragmentManager: FragmentManager?

    val lifecycleOwner: LifecycleOwner?

    val controller: BillingViewModel?

    val rootView: View?

    fun reload()

    val menuItem: MenuItem

    object ScreenHostHelper {
        /**
         * Only fragment and activity screens are recognised; any other implementation yields null.
         */
        fun <V : BaseScreen?> getActivity(screen: SubscriptionView<V>): Activity? {
            if (screen is Fragment) {
                return screen.activity
            } else if (screen is Activity) {
                return screen
            }
            return null
        }

        fun <V : BaseScreen?> getFragmentManager(screen: SubscriptionView<V>): FragmentManager? {
            if (screen is Fragment) {
                // A fragment hosts nested screens through its child manager, not the activity's.
                return screen.childFragmentManager
            } else if (screen is FragmentActivity) {
                return screen.supportFragmentManager
            }
            return null
        }

        fun <V : BaseScreen?> getLifecycleOwner(screen: SubscriptionView<V>): LifecycleOwner? {
            if (screen is Fragment) {
                // Fragment screens use the view lifecycle, so observers stop with the view;
                // reading it while no view exists throws.
                return screen.viewLifecycleOwner
            } else if (screen is ComponentActivity) {
                return screen
            }
            return null
        }
    }
}
