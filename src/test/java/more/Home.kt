package more

import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.actions.UtilityFragment
import home.HomeFragment
import mini.moon.core.presentation.ui.common.IntentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The steps a user takes to home and on to the more screen, for the tests that start there. */
object Home {
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    /** From the launcher to home, with the run's remote config; the activities home started are drained. */
    fun launch(remote: String = "{}"): HomeFragment {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty("remote.config", File.createTempFile("remote", ".json").apply { writeText(remote) }.path)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: FragmentActivity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<FragmentActivity>, intent).setup().get()
            idle()
            if (activity.supportFragmentManager.fragments.any { it is HomeFragment }) break
            intent = shadowOf(activity).nextStartedActivity
        }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        return activity.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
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
