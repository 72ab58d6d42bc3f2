/*
 * Opens the more screen the way a user does, through Home.launch and Home.openMore with a remote
 * config string that defaults to {}, and checks what each row opens. A row is found by its text
 * and clicked through the parent of that text, and the result is read from the host activity's
 * shadow or from the fragment's child fragment manager. The privacy test turns on the UMP test
 * form before opening the screen, and @After turns it off and clears remote.config so neither
 * carries over into later tests.
 */
package more

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.UtilityFragment
import mini.moon.core.presentation.ui.common.IntentActivity
import com.google.android.ump.UserMessagingPlatform
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import app.rating2.RateAppBottomSheet
import app.recommendation.RecommendationListFragment
import more.Home.rows
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The more screen as home's navigation icon opens it. */
@RunWith(RobolectricTestRunner::class)
class MoreScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        System.clearProperty("remote.config")
        UserMessagingPlatform.setTestPrivacyOptionsForm(false)
    }

    private fun idle() = Home.idle()

    private fun openMore(remote: String = "{}") = Home.openMore(Home.launch(remote))

    /**
     * rows returns the TextViews inside the rows, so the click goes to each one's parent rather
     * than to the text itself.
     */
    private fun UtilityFragment.click(text: String) = rows().first { it.text == text }.let { (it.parent as android.view.View).performClick() }

    @Test
    fun moreScreenListsItsEntriesAndEachOpensWhatItNames() {
        val more = openMore()
        // With the default config, the list holds exactly these five rows in this order, without
        // Privacy settings or More apps.
        assertEquals(listOf("Account type: Basic", "Remove ads", "Rate us", "Share", "Privacy policy"), more.rows().map { it.text.toString() })
        val activity = shadowOf(more.requireActivity())
        more.click("Rate us")
        idle()
        // The rating sheet appears as a child fragment under its tag rather than as a started
        // activity.
        assertTrue(more.childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment") is RateAppBottomSheet)

        more.click("Share")
        val share = activity.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The shared text must end with the store link for this app's own package.
        assertTrue(text!!.endsWith("https://play.google.com/store/apps/details?id=${app.packageName}"))

        more.click("Privacy policy")
        assertEquals("https://policy.example/privacy-policy", activity.nextStartedActivity.dataString)

        // The paywall starts only after the looper runs, so the test idles before reading it.
        more.click("Remove ads")
        idle()
        val paywall = activity.nextStartedActivity
        assertEquals(SubscriptionPurchaseActivity::class.java.name, paywall.component!!.className)
        assertNotNull(paywall.getParcelableExtra<android.os.Parcelable>("key_config"))
    }

    @Test
    fun privacySettingsShowTheConsentForm() {
        // This is set before the screen opens, because the Privacy settings row is not in the
        // default list.
        UserMessagingPlatform.setTestPrivacyOptionsForm(true)
        val more = openMore()
        more.click("Privacy settings")
        idle()
        // Exactly one consent form must have been shown.
        assertEquals(1, UserMessagingPlatform.privacyOptionsFormsShown)
    }

    @Test
    fun moreAppsListsTheAppsOfRemoteConfig() {
        // Both flags are set for the More apps row, and recommendations holds its list as a JSON
        // string.
        val more = openMore("""{"is_enabled_more_apps": true, "is_enabled_internal_more_apps": true,
            "recommendations": "[{\"title\":\"Castles\",\"package_name\":\"a.castles\"}]"}""")
        more.click("More apps")
        val next = shadowOf(more.requireActivity()).nextStartedActivity
        // The recommendation list's host is built from the intent that the row started.
        val list = Robolectric.buildActivity(IntentActivity::class.java, next).setup().get()
        idle()
        val apps = list.supportFragmentManager.fragments.first { it is RecommendationListFragment }.requireView()
            .findViewById<RecyclerView>(mini.moon.recommendation.R.id.recycleViewRecommendedApp)!!
        val row = apps.getChildAt(0)
        assertEquals("Castles", row.findViewById<TextView>(mini.moon.recommendation.R.id.textAppTitle)!!.text)
        row.performClick()
        // The app row's tap must open the store page of its package_name.
        assertEquals("market://details?id=a.castles", shadowOf(list).nextStartedActivity.dataString)
    }
}
