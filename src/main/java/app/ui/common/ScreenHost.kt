/*
 * Describes a Fragment or Activity that hosts a screen and exposes its lifecycle owner, billing
 * controller, root view, menu item and a reload hook. ScreenHostHelper works out the Android
 * objects from the host's runtime type. It checks Fragment first and returns null when the host is
 * neither a Fragment nor a matching Activity type.
 */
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

interface ScreenHost<V : BaseScreen> {

    val lifecycleOwner: LifecycleOwner?
        get() = ScreenHostHelper.getLifecycleOwner(this)

    val controller: BillingViewModel

    val rootView: View?

    fun reload()

    val menuItem: MenuItem?

    object ScreenHostHelper {
        fun getActivity(screen: ScreenHost<*>): Activity? {
            if (screen is Fragment) {
                return screen.activity
            } else if (screen is Activity) {
                return screen
            }
            return null
        }

        fun getFragmentManager(screen: ScreenHost<*>): FragmentManager? {
            if (screen is Fragment) {
                // A Fragment host gets its child manager, so fragments it adds are nested inside
                // it.
                return screen.childFragmentManager
            } else if (screen is FragmentActivity) {
                return screen.supportFragmentManager
            }
            return null
        }

        fun getLifecycleOwner(screen: ScreenHost<*>): LifecycleOwner? {
            if (screen is Fragment) {
                // viewLifecycleOwner throws IllegalStateException when the fragment has no view,
                // so call this only while the view exists.
                return screen.viewLifecycleOwner
            } else if (screen is ComponentActivity) {
                return screen
            }
            return null
        }
    }
}
