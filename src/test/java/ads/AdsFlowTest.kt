/*
 * Drives the ad flows end to end under Robolectric: splash start-up, the app-open ad on return,
 * banners, interstitials, rewarded and native exit ads, and the premium switch-off. Each test
 * declares its own placements through AdManager. It then runs the main looper so that posted
 * callbacks and loads finish before the assertions. All manager singletons are cleared first so
 * that state from one test cannot reach the next.
 */
package ads

import adconfig.AdManager
import adconfig.Configuration
import app.core.startManifestProviders
import ads.dialog.ExitAdDialog
import ads.startup.StartupRunnable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.loadBanner
import app.ads.showInterstitial
import belnobex.AdType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager
import mini.moon.ads.NativeAdView
import mini.moon.ads.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.GlobalSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsFlowTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Before
    fun setUp() {
        GlobalSettings.configuration = Configuration(mutableListOf(), false)
        // Each manager keeps a static instance, and nulling them makes getInstance build fresh
        // ones for this test's activity.
        AdManager.instance = null
        AppOpenAdManager.instance = null
        AdManagers.instance = null
        AdmobOpenAppManager.instance = null
        AdxOpenAppManager.instance = null
        // Loads succeed unless a test sets this switch.
        AdRequest.failLoads = false
    }

    private fun configure(vararg placements: String) {
        // For configure("full_splash", "open_app") this gives "full_splash": [{"unit_id":
        // "u-full_splash", ...}],"open_app": [...], with every unit on AdMob and enabled.
        val units = placements.joinToString(",") { """"$it": [{"unit_id": "u-$it", "network": "admob", "enable": true}]""" }
        AdManager.instance = AdManager(activity)
        // The 60-second interval decides how soon a second interstitial may show.
        AdManager.instance!!.loadAllAdd(activity, """{"configs": {"interval": 60}, "units": {$units}}""") {}
    }

    /** Runs the splash start-up from the consent step and tells whether it ended. */
    private fun startUp(): Boolean {
        var done = false
        StartupRunnable(activity, AppOpenAdManager.getInstance(activity)) { done = true }.run()
        // Runs everything posted to the main thread, so the flow can reach its completion callback
        // before done is read.
        shadowOf(Looper.getMainLooper()).idle()
        return done
    }

    @Test
    fun startUpShowsSplashInterstitialAfterConsent() {
        configure("full_splash")
        assertTrue(startUp())
        // lastTime is set when an interstitial shows, so a non-zero value proves the splash ad
        // ran.
        assertTrue(AdManager.instance!!.lastTime > 0)
    }

    @Test
    fun startUpShowsAppOpenAdWithoutSplashInterstitial() {
        configure("open_app")
        assertTrue(startUp())
        // Only an app-open unit exists here, and count is expected to be 1 after it shows.
        assertEquals(1, AdManager.instance!!.count)
    }

    @Test
    fun appOpenAdShowsOnReturnFromBackground() {
        // Starts the manifest's providers so the process lifecycle below follows the activities.
        startManifestProviders()
        configure("full_splash", "open_app")
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        startUp()
        val process = ProcessLifecycleOwner.get().lifecycle
        assertEquals(Lifecycle.State.RESUMED, process.currentState)
        screen.pause().stop()
        // The process drops to CREATED only after a short delay past the last stop, so one second
        // is waited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(Lifecycle.State.CREATED, process.currentState)
        // A raised count lets the last assertion see whether the return set it back to 1.
        AdManager.instance!!.count = 5
        screen.start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, AdManager.instance!!.count)
    }

    @Test
    fun startUpEndsWithNoUnitConfigured() {
        configure("banner_home")
        // With no splash or app-open unit, start-up must still reach its end.
        assertTrue(startUp())
    }

    @Test
    fun startUpEndsWhenTheAdFailsToLoad() {
        configure("full_splash")
        AdRequest.failLoads = true
        assertTrue(startUp())
        // A failed load leaves lastTime untouched at 0.
        assertEquals(0L, AdManager.instance!!.lastTime)
    }

    @Test
    fun bannerPlacementPutsAnAdViewInItsContainer() {
        configure("banner_home")
        val container = FrameLayout(activity)
        loadBanner(activity, container, "banner_home")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is AdView)
    }

    @Test
    fun interstitialRunsItsContinuationAndWaitsForTheInterval() {
        configure("full_list")
        val manager = AppOpenAdManager.getInstance(activity)
        manager.loadFullAd(activity, "full_list")
        shadowOf(Looper.getMainLooper()).idle()
        var runs = 0
        showInterstitial(activity, "full_list") { runs++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
        // After a show, the placement is expected to hold a newly loaded ad again.
        assertTrue(manager.preloadInterstitialManagement.loadedAds.containsKey("full_list"))

        // This second call falls inside the 60-second interval; the continuation still runs once
        // and the loaded ad stays in place.
        showInterstitial(activity, "full_list") { runs++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, runs)
        assertTrue(manager.preloadInterstitialManagement.loadedAds.containsKey("full_list"))
    }

    @Test
    fun rewardedAdGrantsItsReward() {
        configure("reward_install")
        val rewarded = AppOpenAdManager.getInstance(activity).rewardedAdManager.value
        rewarded.loadRewardedAd(activity, "reward_install", null)
        shadowOf(Looper.getMainLooper()).idle()
        var reward: AdType? = null
        // The reward arrives through onAdLoaded, carrying its type.
        rewarded.showRewardedAd(activity, "reward_install", false, object : RewardedAdManager.RewardCallback() {
            override fun onAdLoaded(type: AdType) {
                reward = type
            }

            override fun onAdFailed(message: String?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reward != null)
    }

    @Test
    fun premiumAccountLoadsNoAd() {
        configure("banner_home", "full_list")
        // commit writes synchronously, so the premium flag is set before any load reads it.
        activity.getSharedPreferences("AppBillingHelper", 0).edit().putBoolean("PREF_IS_PREMIUM_ACCOUNT", true).commit()
        var done = false
        StartupRunnable(AppOpenAdManager.getInstance(activity), activity) { done = true }.run()
        val container = FrameLayout(activity)
        loadBanner(activity, container, "banner_home")
        AppOpenAdManager.getInstance(activity).loadFullAd(activity, "full_list")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(done)
        assertEquals(View.GONE, container.visibility)
        assertFalse(AppOpenAdManager.getInstance(activity).preloadInterstitialManagement.loadedAds.containsKey("full_list"))
    }

    @Test
    fun exitDialogShowsNativeAdAndExitClosesTheApp() {
        configure("native_exit")
        AppOpenAdManager.getInstance(activity).nativeAdCache.value.show(activity, "native_exit", null)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ExitAdDialog(activity).apply { show() }
        // The cached native ad fills the dialog's view, and "Ad" is the headline the test expects
        // from it.
        assertEquals("Ad", dialog.findViewById<NativeAdView>(R.id.nativeAdView)!!.primaryText.text.toString())
        dialog.findViewById<View>(R.id.textConfirm)!!.performClick()
        // The confirm button is expected to finish the activity.
        assertTrue(activity.isFinishing)
    }
}
