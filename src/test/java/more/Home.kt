package more

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.UtilityFragment
import home.HomeFragment
import home.freshStart
import home.home
import home.launchHome
import mini.moon.core.presentation.ui.common.IntentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The steps a user takes to home and on to the more screen, for the tests that start there. */
object Home {
    fun idle() = home.idle()

    /** From the launcher to home, with the run's remote config; the activities home started are drained. */
    fun launch(remote: String = "{}"): HomeFragment {
        freshStart(remote)
        return launchHome().home()
    }

    /** Home's navigation icon, then the screen that it opens. */
    fun openMore(home: HomeFragment): UtilityFragment {
        val toolbar = home.binding!!.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        val next = shadowOf(home.requireActivity()).nextStartedActivity
        val more = Robolectric.buildActivity(IntentActivity::class.java, next).setup().get()
        idle()
        while (shadowOf(more).nextStartedActivity != null) Unit
        return more.supportFragmentManager.fragments.single() as UtilityFragment
    }

    fun UtilityFragment.rows(): List<TextView> {
        val list = requireView().findViewById<RecyclerView>(mini.moon.core.R.id.recyclerView)!!
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(mini.moon.core.R.id.tvText)!! }
    }
}
