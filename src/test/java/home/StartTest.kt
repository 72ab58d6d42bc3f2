/*
 * Runs the start path from the launcher, through the splash, to home under different remote
 * configs, network states and dialogs. Each test calls freshStart itself, often with an inline
 * config, and @After clears both remote.config and content.api.url. Network state is set through
 * the ConnectivityManager shadow, dialogs are found through the dialog shadows or by fragment tag,
 * and follow checks that the next started activity has the expected class. The last test starts a
 * local ContentServer over src/main/assets, waits for the splash's pings to change the API base
 * URL, and then checks which host the download request for map 201 uses.
 */
package home

import android.app.AlertDialog
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import app.content.detail.ContentDetailFragment
import app.error.CommonErrorDialogFragment
import app.remote.ApiServiceProvider
import app.remote.ContentServer
import detail.DetailScreens
import detail.DetailScreens.detailIntent
import detail.DetailScreens.map
import detail.DetailScreens.row
import detail.DetailScreens.settle
import mini.tools.minecraftbuildings.presentation.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/** From the launcher to home: splash, offline retry, update prompt, exit dialog, the splash's server pings. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clear() { System.clearProperty("remote.config"); System.clearProperty("content.api.url") }

    @Test
    fun launcherSplashOpensHomeWithTheAdsConfigStored() {
        freshStart()
        val splash = launchSplash()
        // The splash must already be finishing once it has started home.
        assertTrue(splash.isFinishing)
        val main = follow(splash, MainActivity::class.java)
        main.home()
        // If the unit is missing, the stored text is given as the assertion message.
        val stored = app.getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE).getString("ad_manager", "")
        assertTrue(stored, stored!!.contains("u-banner_home"))
    }

    @Test
    fun offlineStartShowsTheErrorDialogAndRetriesOnceTheNetworkIsBack() {
        freshStart()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val cm = shadowOf(manager)
        // With no active network, the splash shows the error dialog rather than starting home.
        cm.setActiveNetworkInfo(null)
        val splash = launchSplash()
        val dialog = splash.supportFragmentManager
            .findFragmentByTag(CommonErrorDialogFragment::class.java.name) as CommonErrorDialogFragment
        // A retry while still offline must start nothing.
        dialog.binding!!.btnPrimary.performClick(); idle()
        assertNull(shadowOf(splash).nextStartedActivity)

        // Both the active NetworkInfo and the INTERNET capability of the active network are
        // restored before the second retry.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        cm.setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        dialog.binding!!.btnPrimary.performClick(); idle()
        // follow fails through its require unless the retry started MainActivity.
        follow(splash, MainActivity::class.java).home()
    }

    @Test
    fun forceUpdateConfigShowsItsDialogWhoseButtonOpensTheStorePage() {
        // force_update holds its own JSON as a string value: des becomes the dialog message, and
        // package_name is used in the store link.
        freshStart("""{"force_update": "{\"title\": \"Update\", \"des\": \"A new version\", \"package_name\": \"com.example.next\", \"cta_action\": \"Open store\"}"}""")
        val main = launchHome()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("A new version", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.next", store.dataString)
    }

    @Test
    fun unreadableUpdateConfigStillOpensHome() {
        // A version_info value that isn't JSON must not stop the start.
        freshStart("""{"version_info": "soon"}""")
        launchHome().home()
    }

    @Test
    fun unreadableForceUpdateFallsToTheOptionalPromptWhoseUpdateOpensTheWebListingWithoutAStoreApp() {
        // An unreadable force_update must fall back to the version_info prompt, whose new_feature
        // text becomes the dialog message.
        freshStart("""{"force_update": "soon", "version_info": "{\"last_version\": 999, \"new_feature\": \"Faster\"}"}""")
        val main = launchHome()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Faster", shadowOf(dialog).message)
        // Only a browser for http VIEW intents is registered, and checkActivities(true) makes a
        // start fail when no activity resolves, so the market link cannot open and the http
        // listing must be used instead.
        val browser = ComponentName("com.example.browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        shadowOf(app).checkActivities(true)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertEquals("http://play.google.com/store/apps/details?id=${app.packageName}", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun aNetworkLostOffTheMainThreadShowsTheErrorDialog() {
        freshStart()
        val main = launchHome()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val callbacks = shadowOf(manager).networkCallbacks  // the splash's and home's connectivity watches
        // onLost is delivered on a background thread and joined, so the dialog can appear only
        // after the app posts the change back; idle runs that posted work.
        Thread { callbacks.forEach { it.onLost(manager.activeNetwork!!) } }.apply { start(); join() }
        idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag(CommonErrorDialogFragment::class.java.name) != null)
    }

    @Test
    fun backOnHomeAsksToExitAndExitFinishes() {
        freshStart()
        val main = launchHome()
        // Back on home opens an ExitAdDialog, and its confirm view must finish the activity.
        main.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as ads.dialog.ExitAdDialog
        exit.findViewById<View>(mini.moon.ads.R.id.textConfirm)!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun splashPingsPickTheContentServersSoAMapDownloadsFromTheWwwHost() {
        freshStart()
        // The server's URL takes the place of the content API through content.api.url, which
        // @After clears.
        val server = ContentServer(File("src/main/assets")).start()
        System.setProperty("content.api.url", server.url)
        launchSplash()
        settle { GlobalContext.get().get<ApiServiceProvider>().baseUrl.startsWith("https://www.") }  // the pings run off the main thread
        // The detail screen is opened only after the base URL has switched, so the download uses
        // the chosen server.
        val detail = DetailScreens.start(detailIntent(map(201)), ContentDetailFragment::class.java).second
        detail.binding!!.downloadView.performClick()
        // The row gets its download info once the download has been queued.
        settle { row(201)?.downloadInfo != null }
        val downloads = shadowOf(app.getSystemService(android.app.DownloadManager::class.java))
        // The DownloadManager shadow keeps each request by its id, so the request's URI host shows
        // which server the file comes from.
        assertEquals("www.downloads.example", shadowOf(downloads.getRequest(row(201)!!.downloadInfo!!.downloadId)).uri.host)
        server.stop()
    }
}
