/*
 * Checks the home screen's lists, the version switch, the parsing of menu items and the toolbar's
 * premium action by launching from the splash and reading what the views show. Before each test,
 * freshStart resets the ad singletons and points remote.config at the example file, unless a test
 * calls it again with its own JSON; after each test, the property is cleared. texts walks the view
 * tree and keeps the non-blank text of shown TextViews, and shown first sleeps and idles the main
 * looper so the view model's loads can fill the lists.
 */
package home

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import buildings.minecraft.pe.free.R
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen as the launcher opens it, with the README's remote config. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = freshStart()

    @After
    fun clear() { System.clearProperty("remote.config") }

    /**
     * Walks children in order, so list rows come back in display order; a view that isn't shown
     * drops its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the view model's loads end, then returns what [view] shows. */
    private fun shown(view: View): List<String> { Thread.sleep(300); idle(); return texts(view) }

    @Test
    fun rowsShowTheBundledMapsAndTheMenuItemsAndOpenPacksAndDetail() {
        val main = launchHome()
        val home = main.home().binding!!
        // Only the first two rows are compared, so further maps in the list don't affect the
        // check.
        assertEquals(listOf("Oak Cottage", "Birch Villa"), shown(home.recommendedList).take(2))
        assertEquals(listOf("All maps", "Premium", "New", "Trending", "Castles", "Website"), shown(home.itemsList))
        // texts is called without the wait, so the ad placeholder must already be in place after
        // the first shown.
        assertEquals(listOf("Ad"), texts(home.adContainer))

        home.tvSeeAllRecommendedList.performClick(); idle()
        assertEquals("app.packs.PacksFragment", shadowOf(main).nextStartedActivity.getStringExtra("arg_fragment"))

        // The first recommended row is Oak Cottage, so the detail intent must carry id 101.
        home.recommendedList.getChildAt(0).performClick(); idle()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals("app.content.detail.ContentDetailFragment", detail.getStringExtra("arg_fragment"))
        assertEquals(101L, detail.getParcelableExtra<ContentUiModel>("arg_content")!!.id)
    }

    @Test
    fun theSwitchHidesMapsNewerThanTheGameAndStaysOnAfterARestart() {
        // With the game at version 1.18.2, Birch Villa must disappear once the switch is turned
        // on.
        shadowOf(app.packageManager).installPackage(
            PackageInfo().apply { packageName = "com.mojang.minecraftpe"; versionName = "1.18.2" })
        val home = launchHome().home().binding!!
        assertTrue("Birch Villa" in shown(home.recommendedList))
        home.switchControl.performClick()
        assertFalse("Birch Villa" in shown(home.recommendedList))

        // A second launchHome builds a new activity, so the switch must stay checked beyond the
        // first one; with Birch Villa hidden, Brick Townhouse moves up to second place.
        val again = launchHome().home().binding!!
        assertTrue(again.switchControl.isChecked)
        assertEquals(listOf("Oak Cottage", "Brick Townhouse"), shown(again.recommendedList).take(2))
    }

    @Test
    fun menuItemsOfAnUnreadableTypeAreLeftOutAndMoreAppsOpensTheAppList() {
        // One entry has a null type and one has an object type; both must be dropped, while the
        // entry typed as the string "function" stays.
        val items = """[{"type": null, "name": "Odd", "thumbnail_url": "", "data": "x"},
            {"type": {"kind": 1}, "name": "Odder", "thumbnail_url": "", "data": "y"},
            {"type": "function", "name": "More apps", "thumbnail_url": "", "data": "more_apps"}]"""
        // home_menu_items is itself a JSON string, so JSONObject.quote escapes the list; Castles
        // and Website from the example config no longer appear.
        freshStart("""{"is_enabled_internal_more_apps": true, "home_menu_items": ${org.json.JSONObject.quote(items)}}""")
        val main = launchHome()
        val menu = main.home().binding!!.itemsList
        assertEquals(listOf("All maps", "Premium", "New", "Trending", "More apps"), shown(menu))
        // More apps sits at index 4, after the four built-in entries.
        menu.getChildAt(4).performClick(); idle()
        assertEquals("app.recommendation.RecommendationListFragment", shadowOf(main).nextStartedActivity.getStringExtra("arg_fragment"))
    }

    @Test
    fun thePremiumActionOpensThePaywall() {
        val main = launchHome()
        // This first pass lets the screen finish loading before the menu action runs, and the
        // second lets the action start the paywall.
        shown(main.home().binding!!.root)
        main.home().binding!!.toolbar.menu.performIdentifierAction(R.id.actionPremium, 0)
        shown(main.home().binding!!.root)
        val paywall = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionPurchaseActivity::class.java.name, paywall.component!!.className)
        assertNotNull(paywall.getParcelableExtra<mini.moon.iapv4.ui.model.MiniSubscription>("key_config"))
    }
}
