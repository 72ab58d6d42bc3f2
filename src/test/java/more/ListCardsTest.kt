/*
 * Opens the houses list with an AdManager loaded from inline units and with a remote config that
 * sets where cards start, how often they repeat and one recommended app. The adapter's entries are
 * checked by class name, then the RecyclerView is measured and laid out by hand so that view
 * holders exist for positions 1 and 4. Tapping the app card must start its store page.
 */
package more

import adconfig.AdManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.recommendation2.RecommendationEntry
import app.recommendation2.RecommendedAppViewHolder
import ads.AdViewHolder
import contentlist.ContentListFragment
import mini.moon.core.presentation.ui.common.IntentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A list screen as the app opens it shows ad and app cards at the positions remote config gives. */
@RunWith(RobolectricTestRunner::class)
class ListCardsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = System.clearProperty("remote.config").let { }

    @Test
    fun theListShowsAdAndAppCardsAtTheConfiguredPositions() {
        // With start_ad_position 1 and ad_item_interval 3, the expected entries put a card at
        // positions 1, 4 and 7, and the single app from skins_recommended_apps takes position 4.
        System.setProperty("remote.config", File.createTempFile("remote", ".json").apply {
            writeText("""{"start_ad_position": 1, "ad_item_interval": 3,
                "skins_recommended_apps": "[{\"title\":\"Castles App\",\"package_name\":\"a.castles\"}]"}""")
        }.path)
        // The ad manager is replaced before the list opens, so the list has loaded units to place
        // in its ad cards.
        AdManager.instance = AdManager(app).apply {
            loadAllAdd(Robolectric.buildActivity(IntentActivity::class.java).get(),
                """{"units": {"": [{"unit_id": "u", "network": "admob", "enable": true}]}}""") {}
        }
        // createIntent builds the host intent with the list fragment's class and its content type
        // and title arguments.
        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.createIntent(app,
            ContentListFragment::class.java, bundleOf("arg_content_type" to "houses", "arg_title" to "Houses"))).setup().get()
        Home.idle()
        val screen = activity.supportFragmentManager.fragments.first { it is ContentListFragment } as ContentListFragment
        val entries = screen.adapter.currentList
        assertEquals(listOf("DataItem", "AdItem", "DataItem", "DataItem", "AppItem", "DataItem", "DataItem", "AdItem"),
            entries.take(8).map { it.javaClass.simpleName })

        val list = screen.binding!!.recyclerView
        // An exact 1080 by 20000 measure and layout let the list bind enough rows for
        // findViewHolderForAdapterPosition to return holders for positions 1 and 4.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        assertTrue(list.findViewHolderForAdapterPosition(1) is AdViewHolder)
        val card = list.findViewHolderForAdapterPosition(4) as RecommendedAppViewHolder
        card.itemView.performClick()
        // The app card's tap must open the store page of its package_name.
        assertEquals("market://details?id=a.castles", shadowOf(activity).nextStartedActivity.dataString)
    }
}
