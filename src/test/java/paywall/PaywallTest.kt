/*
 * Robolectric tests of the premium flow: the paywall opened from SubscriptionViewModel's purchase
 * event, a purchase turning ads off and storing the premium flag, and a premium account on the
 * home, more and packs screens. Posted main-thread work runs only when idle() drains the looper,
 * so each step that posts work is followed by it before anything is asserted.
 */
package paywall

import adconfig.AdManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.TestApp
import app.subscription.SubscriptionViewModel
import app.subscription.requestPurchaseSubscription
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.runBlocking
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import more.Home
import more.Home.rows
import mini.tools.minecraftbuildings.App
import app.packs.PacksFragment
import app.packs.PackAdapter
import android.view.View
import contentlist.ContentListFragment
import mini.moon.core.presentation.ui.common.IntentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The paywall as home's premium action opens it: the plans that SubscriptionViewModel builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class PaywallTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var subscription: SubscriptionViewModel

    @Before
    fun setUp() {
        AdManager.instance = AdManager(app)
        // The config has a 60 interval and no ad units; the trailing lambda ignores the load
        // result.
        AdManager.instance!!.loadAllAdd(Robolectric.buildActivity(android.app.Activity::class.java).get(),
            """{"configs": {"interval": 60}, "units": {}}""") {}
        subscription = GlobalContext.get().get()
        // An empty permanent observer keeps showAds active, so its value stays current and can be
        // read in the purchase test.
        subscription.showAds.observeForever { }
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = System.clearProperty("remote.config").let { }

    private fun openPaywall(): SubscriptionPurchaseActivity {
        // runBlocking waits for the request to finish, so subscriptionEvent already holds the
        // value the intent carries under key_config.
        runBlocking { subscription.requestPurchaseSubscription() }
        val intent = Intent(app, SubscriptionPurchaseActivity::class.java)
            .putExtra("key_config", subscription.subscriptionEvent.value)
        return Robolectric.buildActivity(SubscriptionPurchaseActivity::class.java, intent).setup().get()
    }

    /**
     * Each attached row is a ViewGroup of TextViews whose texts are joined with spaces; a row with
     * TextViews "A" and "B" gives "A B".
     */
    private fun RecyclerView.texts() = (0 until childCount).map { i ->
        (getChildAt(i) as android.view.ViewGroup).let { row -> (0 until row.childCount).joinToString(" ") { (row.getChildAt(it) as TextView).text } }
    }

    @Test
    fun paywallShowsPlansAndBuysTheChosenOneUnpaid() {
        val paywall = openPaywall()
        val binding = paywall.viewBinding
        assertEquals(listOf("No ads", "All premium buildings", "All advanced packs"), binding.unlockFeatureList.texts())
        assertEquals(listOf("Weekly $0.99 / week", "Monthly $0.99 / month", "Yearly $0.99 / year"), binding.planList.texts())

        // Row 1 is the second plan, Monthly, which is why premium_monthly is the launched SKU
        // below.
        binding.planList.getChildAt(1).performClick()
        binding.purchaseButton.performClick()
        idle()
        assertEquals(listOf("premium_monthly"), BillingClient.launchedSkus)
        // No purchase is delivered after the launch, so the account stays free: premium false, ads
        // still enabled and the stored flag unset.
        assertFalse(subscription.premiumStatus.value!!)
        assertTrue(AdManager.instance!!.isEnabled())
        assertFalse(app.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).getBoolean("PREF_IS_PREMIUM_ACCOUNT", false))

        binding.closeButton.performClick()
        assertTrue(paywall.isFinishing)
        val again = openPaywall()
        again.viewBinding.restoreText.performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun aPurchaseShowsTheSuccessDialogAndTurnsAdsOff() {
        val paywall = openPaywall()
        // The purchase is set only once the paywall is open; idle then runs the posted work before
        // the success dialog and the premium state are checked.
        BillingClient.setTestPurchase("premium_yearly")
        idle()
        assertNotNull(paywall.supportFragmentManager.findFragmentByTag("UpgradeSuccessDialog"))
        assertTrue(app.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).getBoolean("PREF_IS_PREMIUM_ACCOUNT", false))
        assertTrue(subscription.premiumStatus.value!!)
        assertFalse(subscription.showAds.value!!)
        assertFalse(AdManager.instance!!.isEnabled())
    }

    @Test
    @Config(application = App::class)
    fun aPremiumAccountSeesNoAdsNoRemoveAdsAndOpensPremiumAndAdvancedPacks() {
        // Setting the purchase before Home.launch makes the account premium from the start, even
        // though the remote config enables a home banner unit.
        BillingClient.setTestPurchase("premium_yearly")
        val home = Home.launch("""{"advanced_pack_ids": "[\"2\"]", "premium_pack_ids": "[\"3\"]",
            "ads_config": "{\"units\": {\"banner_home\": [{\"unit_id\": \"u\", \"network\": \"admob\", \"enable\": true}]}}"}""")
        assertTrue(app.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).getBoolean("PREF_IS_PREMIUM_ACCOUNT", false))
        assertFalse(AdManager.instance!!.isEnabled())
        assertEquals(0, home.binding!!.adContainer.childCount)
        assertEquals(listOf("Account type: Premium", "Rate us", "Share", "Privacy policy"), Home.openMore(home).rows().map { it.text.toString() })

        val packs = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.createIntent(app, PacksFragment::class.java)).setup().get()
        Home.idle()
        val screen = packs.supportFragmentManager.fragments.first { it is PacksFragment } as PacksFragment
        val list = screen.binding!!.list
        // A fixed 1080 by 20000 layout lets the RecyclerView attach a row for every category,
        // since childCount covers attached rows only.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // as? drops rows of other holder types; getValue fails the test if a title is missing.
        val rows = (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? PackAdapter.CategoryHolder }
            .associateBy { it.binding.title.text.toString() }
        for (title in listOf("Castles", "Modern")) {
            rows.getValue(title).itemView.performClick()
            Home.idle()
            // nextStartedActivity removes the intent it returns, so each click is checked against
            // its own started activity.
            assertEquals(ContentListFragment::class.java.name, shadowOf(packs).nextStartedActivity.getStringExtra("arg_fragment"))
        }
    }
}
