/*
 * Drives the packs screen hosted in IntentActivity under TestApp, which starts no modules, so
 * setUp loads the network module, a PackRepository factory and PacksViewModel. The remote config
 * written before each test marks pack 2 as advanced and pack 3 as premium. open() builds the
 * screen and takes the paywall it starts on opening out of the started queues; rows() lays the
 * list out by hand to read its rows by title; watchRewardedAd() walks the Castles row through the
 * suggestion dialog and the ad screen and hands the ad's result back. Tests then check the unlock
 * preference, the view model's items and the screens started afterwards.
 */
package app.packs

import adconfig.AdManager
import adconfig.Configuration
import ads.AppOpenAdManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.TestApp
import app.di.NetworkModule
import app.featuredialog.AdvancedFeatureDialog
import app.data.mapper.PackRepository
import app.rewarded.RewardedAdsSuggestionFragment
import app.ui.model.ListItem
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdRequest
import mini.moon.core.presentation.ui.common.IntentActivity
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import settings.GlobalSettings
import java.io.File

/** The packs screen as IntentActivity hosts it; Castles (id 2) is advanced, Modern (id 3) premium. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class PacksTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own temp file.
     */
    private val remote = File.createTempFile("remote", ".json")
    private lateinit var screen: PacksFragment

    @Before
    fun setUp() {
        // Pack ids are strings inside JSON arrays that are themselves string values.
        remote.writeText("""{"advanced_pack_ids": "[\"2\"]", "premium_pack_ids": "[\"3\"]"}""")
        System.setProperty("remote.config", remote.path)
        // GlobalSettings, AppOpenAdManager and AdRequest.failLoads are statics: resetting them
        // here keeps one test's ad state, such as the failed-ad test's failLoads, out of the next.
        GlobalSettings.configuration = Configuration(mutableListOf(), false)
        AppOpenAdManager.instance = null
        AdRequest.failLoads = false
        // TestApp loads nothing itself, so the screen's dependencies are loaded here;
        // PackRepository takes all three of its arguments from Koin.
        loadKoinModules(listOf(NetworkModule.networkModule, module {
            factory { PackRepository(get(), get(), get()) }
            viewModel { PacksViewModel(get()) }
        }))
    }

    @After
    fun tearDown() {
        System.clearProperty("remote.config")
    }

    /**
     * Runs the work posted to the main looper, so clicks and loads take effect before the test
     * reads the screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open() {
        // This host is only built, never set up; it serves to load the ad units, where the config
        // enables one AdMob unit under reward_advanced_feature.
        val host = Robolectric.buildActivity(IntentActivity::class.java).get()
        AdManager.instance = AdManager(app).apply {
            loadAllAdd(host, """{"units": {"reward_advanced_feature": [{"unit_id": "u", "network": "admob", "enable": true}]}}""") {}
        }
        // createIntent names the fragment class for IntentActivity to host; setup() takes the
        // activity through create, start and resume.
        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.createIntent(app, PacksFragment::class.java)).setup().get()
        idle()
        // single() fails if the host holds anything other than this one fragment.
        screen = activity.supportFragmentManager.fragments.single() as PacksFragment
        // A non-premium screen offers the paywall as it opens (SubscriptionView's showAds observer).
        assertEquals(SubscriptionPurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The paywall is recorded as started for result too; this pops that record so later
        // for-result reads see only what the test triggers.
        shadowOf(activity).nextStartedActivityForResult
    }

    /** The rows the list shows, by title: true when the row is marked advanced or premium. */
    private fun rows(): Map<String, PackAdapter.CategoryHolder> {
        // The list has no window to lay it out, so it is measured and laid out by hand, 1080 px
        // wide and 20000 px tall, enough room for the rows to be bound as children.
        val list = screen.binding!!.list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // The header holder is dropped by as?, and rows are keyed by their title text; with two
        // equal titles associateBy would keep only the later row.
        return (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? PackAdapter.CategoryHolder }
            .associateBy { it.binding.title.text.toString() }
    }

    private fun click(title: String) {
        // getValue throws when no row has that title, failing the test.
        rows().getValue(title).itemView.performClick()
        idle()
    }

    /**
     * Dialogs are found in the screen's child fragment manager under their class name as tag; null
     * when none is shown.
     */
    private fun <T : DialogFragment> dialog(cls: Class<T>): T? =
        screen.childFragmentManager.findFragmentByTag(cls.name)?.let { cls.cast(it) }

    /** Confirms the rewarded ad on the suggestion dialog, watches it and brings its result back. */
    private fun watchRewardedAd() {
        // Castles is the advanced pack, so its click shows the rewarded suggestion dialog.
        click("Castles")
        dialog(RewardedAdsSuggestionFragment::class.java)!!.requireView().findViewById<View>(mini.moon.ads.R.id.btnWatch)!!.performClick()
        idle()
        val host = shadowOf(screen.requireActivity())
        // The suggestion's end also asks for the paywall (onComplete): the ad screen is picked out.
        val started = generateSequence { host.nextStartedActivityForResult }.first { it.intent.component!!.className.endsWith("MainActivity") }
        // count() only drains the plain started queue, so startedAfterReward later sees just what
        // the ad's result starts.
        generateSequence { host.nextStartedActivity }.count()
        // The ad screen is built from the class its intent names, with that same intent.
        @Suppress("UNCHECKED_CAST")
        val rewarded = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>,
            started.intent).setup().get()
        // Pressing watch must finish the ad screen; its result code and data are then handed to
        // the host as a delivered activity result.
        rewarded.findViewById<View>(mini.moon.ads.R.id.btnWatch)!!.performClick()
        idle()
        assertTrue(rewarded.isFinishing)
        host.receiveResult(started.intent, shadowOf(rewarded).resultCode, shadowOf(rewarded).resultIntent)
        idle()
    }

    /** Starts the given result screen and tells the text of its title. */
    private fun resultScreenTitle(intent: Intent): String {
        // Builds the screen from the class its intent names and reads its tvTitle text.
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        return screen.findViewById<TextView>(mini.moon.ads.R.id.tvTitle)!!.text.toString()
    }

    /** The screens the packs screen started, the last one first. */
    private fun startedAfterReward(): List<Intent> =
        generateSequence { shadowOf(screen.requireActivity()).nextStartedActivity }.toList()

    @Test
    fun packsShowTheirHeaderAndCategoriesAndACategoryOpensItsList() {
        open()
        // Four category rows; Castles carries selectedIcon and Modern newIcon, and adapter
        // position 0 is the header with the text Categories.
        assertEquals(setOf("Houses", "Castles", "Modern", "Farms"), rows().keys)
        assertEquals(View.VISIBLE, rows().getValue("Castles").binding.selectedIcon.visibility)
        assertEquals(View.VISIBLE, rows().getValue("Modern").binding.newIcon.visibility)
        assertEquals("Categories", (screen.binding!!.list.findViewHolderForAdapterPosition(0) as PackAdapter.PackHeaderHolder)
            .binding.description.text.toString())

        // Farms is neither advanced nor premium, so its click opens ContentListFragment at once
        // with content type farms.
        click("Farms")
        val started = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals("contentlist.ContentListFragment", started.getStringExtra("arg_fragment"))
        assertEquals("farms", started.getStringExtra("arg_content_type"))
    }

    @Test
    fun theRewardUnlocksTheAdvancedPackAndOpensIt() {
        open()
        watchRewardedAd()
        // The reward is stored under pref_is_done_advanced_pack_ followed by the pack id, 2 here,
        // and no list item is advanced afterwards.
        assertTrue(app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("pref_is_done_advanced_pack_2", false))
        assertFalse(screen.viewModel.packData.value!!.any { it is ListItem.Item && it.value.isAdvanced })
        // The most recent start, first in the list, is the result screen with the pack's title;
        // the castles list is among the rest.
        val started = startedAfterReward()
        assertEquals("castles", started.first { it.hasExtra("arg_fragment") }.getStringExtra("arg_content_type"))
        assertEquals("Castles", resultScreenTitle(started.first()))
    }

    @Test
    fun aFailedAdShowsTheErrorScreenAndUnlocksNothing() {
        // failLoads is set before open(), so the ad loads of this test fail; the reward path then
        // unlocks nothing, Castles keeps its marker and only the error result screen starts.
        AdRequest.failLoads = true
        open()
        watchRewardedAd()
        assertFalse(app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("pref_is_done_advanced_pack_2", false))
        assertEquals(View.VISIBLE, rows().getValue("Castles").binding.selectedIcon.visibility)
        val started = startedAfterReward()
        assertEquals(1, started.size)
        assertEquals(app.getString(mini.moon.recommendation.R.string.error_message), resultScreenTitle(started.single()))
    }

    @Test
    fun choosingPremiumInsteadOfTheAdOpensThePaywallAndNoAd() {
        open()
        click("Castles")
        // The fifth child of the suggestion's root view is the premium choice: it must start the
        // paywall and no screen whose class name contains Rewarded.
        val suggestion = dialog(RewardedAdsSuggestionFragment::class.java)!!
        (suggestion.requireView() as android.view.ViewGroup).getChildAt(4).performClick()
        idle()
        val host = shadowOf(screen.requireActivity())
        assertEquals(SubscriptionPurchaseActivity::class.java.name, host.nextStartedActivity.component!!.className)
        assertTrue(generateSequence { host.nextStartedActivity }.none { it.component!!.className.contains("Rewarded") })
    }

    @Test
    fun aPremiumPackOpensThePaywallUnpaidAndOpensWithAPurchase() {
        open()
        click("Modern")
        // Modern is the premium pack: unpaid, its feature dialog's action shows the buy_content
        // error message and starts the paywall.
        val featureDialog = dialog(AdvancedFeatureDialog::class.java)!!
        featureDialog.requireView().findViewById<View>(mini.moon.common.R.id.btnAction)!!.performClick()
        idle()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals(app.getString(buildings.minecraft.pe.free.R.string.buy_content_error_message), message.text.toString())
        assertEquals(SubscriptionPurchaseActivity::class.java.name, shadowOf(screen.requireActivity()).nextStartedActivity.component!!.className)

        // After a test purchase and an idle, the same row opens the modern list with no dialog.
        BillingClient.setTestPurchase("premium_monthly")
        idle()
        click("Modern")
        assertEquals("modern", shadowOf(screen.requireActivity()).nextStartedActivity.getStringExtra("arg_content_type"))
    }
}
