/*
 * Exercises MainRepoImpl against its asset lists, a Room database, preferences and the Robolectric
 * DownloadManager. The tests cover category, New, Premium, Trending and search listings, the
 * hide-unsupported filter, and saved favourites and downloads. They also cover the download,
 * cancel and uninstall paths. Network calls are ruled out because Api throws on activeApi, so
 * every list must come from local data.
 */
package app.config2

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageInfo
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.content.ContentEntity
import app.content.HomeMenuItem
import app.datastate.DataState
import app.remote.ApiService
import app.remote.ApiServiceProvider
import app.remote.ContentDownloadServiceImpl
import contentdb.MainSharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import mini.tools.minecraftbuildings.data.entity.FavoriteInfo
import mini.tools.minecraftbuildings.data.local.MainDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainRepoImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = MainSharedPreferences(context)
    /**
     * JUnit creates a new test instance for each test, so each test builds its own named database
     * and uses the app's DAO.
     */
    private val dao = Room.databaseBuilder(context, MainDatabase::class.java, "main_database").build().dao()
    private val downloads = ContentDownloadServiceImpl(context, Meta)
    private val repo = MainRepoImpl(context, Api, dao, downloads, prefs, Meta)
    /**
     * The shadow lets tests read enqueued requests and set their status.
     */
    private val dm = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    /**
     * Waits past Loading for the first Success and returns its data.
     */
    private fun list(category: String, query: String? = null) =
        runBlocking { repo.findItemByPath(category, query).first { it is DataState.Success }.getData()!! }

    /**
     * Search with no query is used here to reach any map by its ID.
     */
    private fun item(id: Long) = list("Search").first { it.id == id }

    private fun saved(type: String) = runBlocking { repo.getSavedContentList(type) }

    @Test
    fun categoryListsReadTheirAssetFile() {
        // The castles asset is expected to hold maps 201 to 206 in this order. An unknown category
        // gives an empty list, not an error.
        assertEquals((201L..206L).toList(), list("castles").map { it.id })
        assertTrue(list("unknown").isEmpty())
    }

    @Test
    fun newListsTheTwentyNewestMaps() {
        val new = list("New")
        assertEquals(20, new.size)
        assertEquals(303L, new.first().id)
        // The list must already be sorted newest first, with 303 the newest map.
        assertEquals(new.sortedByDescending { it.timestamp }, new)
    }

    @Test
    fun premiumListsPricedMapsAndRemotePremiumIds() {
        val premium = list("Premium")
        assertEquals(setOf(101L, 202L, 303L), premium.map { it.id }.toSet())
        assertEquals(160.0, premium.first { it.id == 101L }.price)
    }

    @Test
    fun trendingPicksTwentyDistinctMaps() {
        val trending = list("Trending")
        assertEquals(20, trending.size)
        // Equal list and set sizes prove that no map is picked twice.
        assertEquals(20, trending.map { it.id }.toSet().size)
    }

    @Test
    fun searchMatchesNameOrDescription() {
        // The spaces around the query are expected to be trimmed before matching.
        assertEquals(setOf(102L, 306L, 403L), list("Search", " villa ").map { it.id }.toSet())
    }

    @Test
    fun hideUnsupportedDropsMapsNewerThanTheInstalledGame() {
        // Installs the game package at version 1.20.15, so the repo has a version to compare
        // against.
        shadowOf(context.packageManager).installPackage(
            PackageInfo().apply { packageName = "com.mojang.minecraftpe"; versionName = "1.20.15" })
        prefs.putBoolean("pref_is_hide_unsupported_content", true)
        // Map 202 is expected to need a newer game than 1.20.15 and is dropped, while the rest
        // keep their order.
        assertEquals(listOf(201L, 203L, 204L, 205L, 206L), list("castles").map { it.id })
    }

    @Test
    fun favouriteAndDownloadRecordsAreStoredAndListed() = runBlocking {
        val favourite = item(101).copy(favoriteInfo = FavoriteInfo(5))
        val downloaded = item(102).copy(downloadInfo = DownloadInfo(7, 8, 10, 10, 3))
        // Both records are written in one call, and their favourite or download fields decide
        // which saved list each lands in.
        repo.saveItems(arrayOf(favourite, downloaded))
        assertEquals(listOf(favourite), saved("Favorites"))
        assertEquals(listOf(downloaded), saved("Downloaded"))
        // observeDownload reads the stored record for the ID, here the favourite.
        assertEquals(favourite, repo.observeDownload(101).first { it is DataState.Success }.getData())
    }

    @Test
    fun downloadEnqueuesTheMapFileAndRecordsItsEnd() = runBlocking {
        val map = item(202)
        repo.saveItems(arrayOf(map))
        // The Success data is the DownloadManager request ID, used below to find the request.
        val id = repo.insertItem(map).first { it is DataState.Success }.getData()!!
        val request = shadowOf(dm.getRequest(id))
        // The URL joins Api.baseUrl with the map's file path.
        assertEquals("https://files.test/MASTER_PLUS/BUILDINGS/DATA_V2/2.mcaddon", request.uri.toString())
        assertEquals(File(context.getExternalFilesDir("content"), "buildings_2.mcaddon").path, request.destination.path)
        // The record is expected to hold status 1 right after the enqueue.
        assertEquals(1, dao.observeById(202).first()!!.downloadInfo!!.status)

        request.status = DownloadManager.STATUS_SUCCESSFUL
        // Collecting the count lets the repo see the finished request and update the record.
        repo.observeCount().first { it is DataState.Success }
        assertEquals(listOf(202L), saved("Downloaded").map { it.id })
    }

    @Test
    fun cancelRemovesRequestFileAndRecord() = runBlocking {
        val map = item(301)
        repo.saveItems(arrayOf(map))
        repo.insertItem(map).first { it is DataState.Success }
        // Writes a file at the map's local path so the test can check that deleteItem removes it.
        val file = File(map.getLocalFileUri(context).path!!).apply { writeText("x") }
        repo.deleteItem(dao.observeById(301).first()!!).first { it is DataState.Success }
        // The enqueued request is expected to be gone from DownloadManager.
        assertEquals(0, dm.requestCount)
        assertFalse(file.exists())
        assertEquals(null, dao.observeById(301).first()!!.downloadInfo)
    }

    @Test
    fun uninstallRemovesFileAndRecord() = runBlocking {
        val map = item(401).copy(downloadInfo = DownloadInfo(9, 8, 1, 1, 1))
        repo.saveItems(arrayOf(map))
        // The file and its folder are made here so that uninstall has something to delete.
        val file = File(map.getLocalFileUri(context).path!!).apply { parentFile!!.mkdirs(); writeText("x") }
        repo.uninstallItem(map)
        assertFalse(file.exists())
        assertTrue(saved("Downloaded").isEmpty())
    }

    private object Api : ApiServiceProvider {
        /**
         * Throws on any use, so a network call fails the test.
         */
        override val activeApi: ApiService get() = throw UnsupportedOperationException()
        override val baseUrl = "https://files.test/"
        /**
         * There are no services to start, so the empty flow ends at once.
         */
        override fun initServices(): Flow<Unit> = emptyFlow()
    }

    /**
     * Fixed ContentMeta values read by the repo and the download service.
     */
    private object Meta : ContentMeta {
        override val name = "restricted name"
        override val title = "restricted description"
        override val startAdPosition = 2
        override val nativeAdsMinItemCount = 4
        override val homeStartAdPosition = 2
        override val downloadIds = listOf(101L)
        override val tags = emptyList<String>()
        override val categories = emptyList<String>()
        override val userAgent = "test"
        override val homeMenuItems = emptyList<HomeMenuItem>()
        override val isOtherCollapsibleBannersEnabled = false
        override val isRecommendationSheetEnabled = false
        override val adItemInterval = 11
        override val homeAdItemInterval = 9
        override val isCollapsibleBannerEnabled = false
    }
}
