/*
 * Supplies the home screen as the activity's first fragment; navigating to splash does nothing.
 */
package mini.tools.minecraftbuildings.presentation.ui.main

import androidx.fragment.app.Fragment
import app.ui.base.BaseMainActivity
import home.HomeFragment

class MainActivity : BaseMainActivity() {
    override fun createInitialFragment(): Fragment {
        return HomeFragment()
    }

    override fun navigateToSplash() {

    }
}
