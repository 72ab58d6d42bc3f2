/*
 * Opens the detail screen for one map at a time through the DetailScreens helpers and checks what
 * it shows and does: favourites, downloads through the shadowed DownloadManager, cancel and
 * uninstall, the free-download limit with its rewarded ad, and a priced map bought through
 * billing. Each test acts through views or fragment results, waits with settle until the effect
 * shows, then checks the map's stored row, the DownloadManager's requests and the download view's
 * label.
 */
package detail

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.content.detail.ContentDetailFragment
import app.rewarded.RewardedAdsSuggestionFragment
import app.usage.LimitedUsageManager
import com.android.billingclient.api.BillingClient
import detail.DetailScreens.confirmDialog
import detail.DetailScreens.detailIntent
import detail.DetailScreens.label
import detail.DetailScreens.map
import detail.DetailScreens.nextStarted
import detail.DetailScreens.repo
import detail.DetailScreens.row
import detail.DetailScreens.settle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mini.moon.ads.rewarded.model.MiniRewardResult
import mini.moon.ads.rewarded.model.MiniRewardStatus
import mini.tools.minecraftbuildings.R
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.DateFormat
import java.util.Date

/** The detail screen as a list opens it; remote config turns the free-download limit on. */
@RunWith(RobolectricTestRunner::class)
class ContentDetailTest {
    private val remote = File.createTempFile("remote", ".json")
    /**
     * A getter, so each use shadows the DownloadManager of the application current at that moment.
     */
    private val downloads get() = shadowOf(DetailScreens.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    @Before
    fun limitOn() {
        // Written before each test and named through remote.config; the After method clears the
        // property.
        remote.writeText("""{"is_enabled_limited_usage": true}""")
        System.setProperty("remote.config", remote.path)
    }

    @After
    fun clear() {
        System.clearProperty("remote.config")
    }

    /**
     * Hosts ContentDetailFragment for the map's detail intent; the second element of what start
     * returns is used as the fragment.
     */
    private fun open(id: Long) = DetailScreens.start(detailIntent(map(id)), ContentDetailFragment::class.java).second

    @Test
    fun detailShowsNameSizeDateGuideStepsAndDownloadState() {
        val binding = open(201).binding!!
        assertEquals(map(201).name, binding.toolbar.title)
        // Map 201 shows 0.6 MB, its timestamp in the default DateFormat, nine guide steps and the
        // Download label.
        assertEquals("0.6 MB", binding.sizeText.text.toString())
        assertEquals(DateFormat.getDateInstance().format(Date(map(201).timestamp!!)), binding.updatedText.text.toString())
        assertEquals(9, binding.guideList.adapter!!.itemCount)
        assertEquals("Download", binding.downloadView.label())
        assertEquals(View.VISIBLE, binding.actionButton.visibility)
    }

    @Test
    fun favouritePutsTheMapInTheFavouritesListAndTakesItOut() {
        val icon = open(201).binding!!.ivFavorite
        icon.performClick()
        // The favourite is saved off the main thread, so the test waits for the Favorites list to
        // change.
        settle { runBlocking { repo.getSavedContentList("Favorites") }.isNotEmpty() }
        assertEquals(listOf(201L), runBlocking { repo.getSavedContentList("Favorites") }.map { it.id })
        // A second of main-looper time passes before the second tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        icon.performClick()
        settle { runBlocking { repo.getSavedContentList("Favorites") }.isEmpty() }
        assertEquals(emptyList<Long>(), runBlocking { repo.getSavedContentList("Favorites") }.map { it.id })
    }

    @Test
    fun downloadEnqueuesTheFileShowsProgressThenInstallAndSpendsAFreeDownload() {
        val detail = open(201)
        val view = detail.binding!!.downloadView
        // A download spends one free use, so the count drops by exactly 1.
        val before = detail.viewModel.limitedUsageCount.value!!
        view.performClick()
        settle { view.findViewById<View>(R.id.progressBar)!!.isShown }
        assertEquals(before - 1, detail.viewModel.limitedUsageCount.value)
        // The request is found by the download id stored in the map's row; it writes to the map's
        // local file, whose last path segments are content and buildings_ followed by the pack and
        // .mcaddon.
        val request = shadowOf(downloads.getRequest(row(201)!!.downloadInfo!!.downloadId))
        assertEquals(map(201).getLocalFileUri(DetailScreens.app), request.destination)
        assertEquals(listOf("content", "buildings_${map(201).pack}.mcaddon"), request.destination.pathSegments.takeLast(2))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.progressBar)!!.visibility)

        // A collector of observeCount runs on IO while the request turns successful, and is
        // cancelled once the label reads Install.
        val watch = CoroutineScope(Dispatchers.IO).launch { repo.observeCount().collect {} }  // as the home screen keeps it
        request.status = DownloadManager.STATUS_SUCCESSFUL
        settle { view.label() == "Install" }
        watch.cancel()
        assertEquals("Install", view.label())
    }

    @Test
    fun cancelRemovesTheRequestTheFileAndTheRecord() {
        val view = open(201).binding!!.downloadView
        view.performClick()
        settle { view.findViewById<View>(R.id.tvCancel)!!.isShown }
        // A file is written where the download lands, so the test can check that cancel deletes it
        // along with the request and the row's download info.
        val file = File(map(201).getLocalFileUri(DetailScreens.app).path!!).apply { parentFile!!.mkdirs(); writeText("x") }
        view.findViewById<View>(R.id.tvCancel)!!.performClick()
        settle { row(201)!!.downloadInfo == null }
        assertNull(row(201)!!.downloadInfo)
        assertFalse(file.exists())
        assertEquals(0, downloads.requestCount)
        assertEquals("Download", view.label())
    }

    @Test
    fun uninstallAfterConfirmationRemovesFileAndRecordAndShowsDownload() {
        // The row is saved with download info before opening, so the view starts at Install.
        runBlocking { repo.saveItems(arrayOf(map(201).copy(downloadInfo = DownloadInfo(9, 8, 1, 1, 1)))) }
        val file = File(map(201).getLocalFileUri(DetailScreens.app).path!!).apply { parentFile!!.mkdirs(); writeText("x") }
        val binding = open(201).binding!!
        assertEquals("Install", binding.downloadView.label())
        // favoriteIcon, unlike ivFavorite, starts the uninstall here; confirmDialog accepts the
        // confirmation.
        binding.favoriteIcon.performClick()
        confirmDialog()
        settle { row(201)!!.downloadInfo == null }
        assertFalse(file.exists())
        assertNull(row(201)!!.downloadInfo)
        assertEquals("Download", binding.downloadView.label())
    }

    @Test
    fun withNoFreeDownloadLeftARewardedAdGrantsMoreAndTheDownloadStarts() {
        // With no free downloads left, a tap shows only the rewarded suggestion and enqueues
        // nothing.
        GlobalContext.get().get<LimitedUsageManager>().setRemaining(0)
        val detail = open(201)
        detail.binding!!.downloadView.performClick()
        settle()
        assertEquals(0, downloads.requestCount)
        assertTrue(detail.childFragmentManager.findFragmentByTag(RewardedAdsSuggestionFragment::class.java.name) != null)

        // The dialog's answer is given as a fragment result with RESULT_CONFIRM true, which starts
        // the rewarded ad screen for a result.
        detail.childFragmentManager.setFragmentResult("rewarded_ads_suggestion_request_key",
            bundleOf(RewardedAdsSuggestionFragment.RESULT_CONFIRM to true))
        val host = shadowOf(detail.requireActivity())
        val ad = host.nextStarted("MiniRewardedAdsMainActivity")
        assertEquals("mini.moon.ads.rewarded.main.MiniRewardedAdsMainActivity", ad.intent.component!!.className)
        // A SUCCESS reward leads to one more screen for result; once it returns OK, the download
        // is enqueued and the count is the reward amount less the one use spent.
        host.receiveResult(ad.intent, Activity.RESULT_OK,
            Intent().putExtra("arg_reward_result", MiniRewardResult(MiniRewardStatus.SUCCESS, null)))
        val success = host.nextStartedActivityForResult
        host.receiveResult(success.intent, Activity.RESULT_OK, null)
        settle { row(201)?.downloadInfo != null }
        assertEquals(1, downloads.requestCount)
        assertEquals(detail.viewModel.downloadRewardAmount - 1, detail.viewModel.limitedUsageCount.value)
    }

    @Test
    fun aPricedMapStaysLockedWhenBillingAnswersUnpaidAndDownloadsOnceBought() {
        // Map 202 is under the limit and priced: a tap launches billing for the sku content and
        // enqueues nothing while unpaid.
        val detail = open(202)
        assertTrue(detail.viewModel.isLimitedUsage())
        detail.binding!!.downloadView.performClick()
        settle { BillingClient.launchedSkus.isNotEmpty() }
        assertEquals(listOf("content"), BillingClient.launchedSkus)
        assertEquals(0, downloads.requestCount)
        assertTrue(detail.viewModel.isLimitedUsage())
        assertFalse(row(202)?.isPurchased == true)

        // Setting a test purchase alone marks the row purchased and enqueues the download, with no
        // further tap.
        BillingClient.setTestPurchase("content")
        settle { row(202)?.downloadInfo != null }
        assertEquals(true, row(202)!!.isPurchased)
        assertTrue(downloads.getRequest(row(202)!!.downloadInfo!!.downloadId) != null)
    }

    @Test
    fun aFailedRewardedAdGrantsNothingAndShowsTheErrorScreen() {
        GlobalContext.get().get<LimitedUsageManager>().setRemaining(0)
        val detail = open(201)
        // The action button leads to the same suggestion; an ERROR reward starts the error screen
        // and leaves the count at 0 with nothing enqueued.
        detail.binding!!.actionButton.performClick()
        detail.childFragmentManager.setFragmentResult("rewarded_ads_suggestion_request_key",
            bundleOf(RewardedAdsSuggestionFragment.RESULT_CONFIRM to true))
        val host = shadowOf(detail.requireActivity())
        host.receiveResult(host.nextStarted("MiniRewardedAdsMainActivity").intent, Activity.RESULT_OK,
            Intent().putExtra("arg_reward_result", MiniRewardResult(MiniRewardStatus.ERROR, "no fill")))
        assertEquals("mini.moon.ads.rewarded.result.MiniRewardedAdsErrorActivity", host.nextStartedActivityForResult.intent.component!!.className)
        settle()
        assertEquals(0, detail.viewModel.limitedUsageCount.value)
        assertEquals(0, downloads.requestCount)
    }
}
