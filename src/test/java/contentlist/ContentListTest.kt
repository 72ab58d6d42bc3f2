/*
 * Checks the list screen and its view model for each content type under TestApp, loading the data,
 * network and API modules by hand plus a ContentListViewModel built from a type and keyword given
 * as parameters. serve() starts ContentServer over src/main/assets and hands its url to the app
 * through the content.api.url property; clear() undoes it after each test. open() keeps
 * combinedContent observed forever, so the LiveData is active without a lifecycle owner, then
 * waits with settle(); screen() also waits until the adapter's diffed data items equal the loaded
 * content. Two tests run the full App class to reach the list from the home screen.
 */
package contentlist

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.config2.DownloadRepository
import app.core.TestApp
import app.data.mapper.ContentMapper
import app.di.ApiModule
import app.di.DataModule
import app.di.NetworkModule
import app.remote.ContentServer
import kotlinx.coroutines.runBlocking
import mini.moon.common.edittext.CommonEditTextActivity
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import mini.tools.minecraftbuildings.data.entity.FavoriteInfo
import home.home
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ContentListTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun modules() {
        // The viewModel definition destructures two parameters, so every get must pass type and
        // keyword in that order through parametersOf.
        loadKoinModules(listOf(DataModule.dataModule, NetworkModule.networkModule, ApiModule.apiModule, ApiModule.loggingModule, module {
            factory { ContentMapper(get()) }
            viewModel { (type: String, keyword: String?) -> ContentListViewModel(type, keyword, get(), get(), get(), get()) }
        }))
    }

    /**
     * Null until serve() runs; clear() stops it only when one was started.
     */
    private var server: ContentServer? = null

    /** The content server's stand-in, which the app's API services then ask. */
    private fun serve() {
        server = ContentServer(File("src/main/assets")).start()
        System.setProperty("content.api.url", server!!.url)
    }

    @After
    fun clear() {
        // Clears both properties and stops any server, so the next test starts without them.
        System.clearProperty("remote.config"); System.clearProperty("content.api.url"); server?.stop()
    }

    /** The list of [type] as the list screen's view model loads it (from the bundled maps while no server answers). */
    private fun open(type: String, keyword: String? = null): ContentListViewModel =
        GlobalContext.get().get<ContentListViewModel> { parametersOf(type, keyword) }
            .also { it.combinedContent.observeForever {} }.also { settle(it) }

    private fun settle(list: ContentListViewModel) {
        // Polls up to 200 times, 25 ms apart, about 5 s in all, idling the main looper each round
        // while loading runs; it returns once loading is false and otherwise falls through without
        // failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.loading.value == false) return
            Thread.sleep(25)
        }
    }

    /**
     * value!! throws if the list has not produced content yet.
     */
    private fun shown(list: ContentListViewModel) = list.combinedContent.value!!.map { it.id }

    /**
     * The list screen that [intent] (IntentActivity hosting ContentListFragment) opens, once loaded and
     * once its adapter, which diffs the loaded list off the main thread, holds that list.
     */
    private fun screen(intent: Intent): ContentListFragment =
        Robolectric.buildActivity(mini.moon.core.presentation.ui.common.IntentActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<ContentListFragment>().single().also { settle(it.viewModel) }
            .also { list -> detail.DetailScreens.settle { list.adapter.currentList.filterIsInstance<app.recommendation2.RecommendationEntry.DataItem<*>>().map { it.data } == list.viewModel.combinedContent.value } }

    private fun shownRows(list: ContentListFragment) = list.viewModel.combinedContent.value!!.map { it.id }

    @Test
    @Config(application = mini.tools.minecraftbuildings.App::class)
    fun homeSearchTakesTheTypedTextAndListsTheServersMatchingMaps() {
        // serve() comes first, so the search goes to the server.
        serve()
        home.freshStart()
        val main = home.launchHome()
        val bar = main.home().binding!!
        // Tapping the field starts the shared edit text screen for a result; its search action
        // finishes it, and the typed text is handed back unchanged, spaces included.
        bar.edtSearchInput.performClick()
        val asked = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(CommonEditTextActivity::class.java, asked.intent).setup().get()
        val field = editor.findViewById<TextView>(mini.moon.common.R.id.editText)!!
        field.text = " villa "
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(main).receiveResult(asked.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertEquals(" villa ", bar.edtSearchInput.text.toString())

        bar.ivSearch.performClick(); home.idle()
        // The search for villa lists 102, 306 and 403 in that order; after clearing the queue, a
        // blank search starts nothing.
        assertEquals(listOf(102L, 306L, 403L), shownRows(screen(shadowOf(main).nextStartedActivity)))
        shadowOf(main).clearNextStartedActivities()
        bar.edtSearchInput.text = "  "
        bar.ivSearch.performClick(); home.idle()
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    @Config(application = mini.tools.minecraftbuildings.App::class)
    fun aHomeMenuCategoryOpensItsList() {
        home.freshStart()
        val main = home.launchHome()
        val menu = main.home().binding!!.itemsList
        // The sleep gives the menu's background loading time before idling; the fifth entry opens
        // a list with the same ids as castles.
        Thread.sleep(300); home.idle()
        menu.getChildAt(4).performClick(); home.idle()
        assertEquals((201L..206L).toList(), shownRows(screen(shadowOf(main).nextStartedActivity)))
    }

    @Test
    fun eachListTypeShowsItsMaps() {
        // castles holds ids 201 to 206.
        assertEquals((201L..206L).toList(), shown(open("castles")))
        val new = open("New")
        // New is loaded a second time and settled before its 20 ids are read.
        new.loadContent()
        settle(new)
        assertEquals(20, shown(new).size)
        assertEquals(setOf(202L, 303L), shown(open("Premium")).toSet())
        // Trending must hold 20 distinct ids, and Favorites starts empty.
        assertEquals(20, shown(open("Trending")).toSet().size)
        assertEquals(emptyList<Long>(), shown(open("Favorites")))

        val repo = GlobalContext.get().get<DownloadRepository>()
        runBlocking {
            // The Search list with no keyword is read as the full set; 101 is saved with favorite
            // info and 102 with download info, and each then shows alone in Favorites and
            // Downloaded.
            val all = repo.getCachedContentList("Search", null)
            repo.saveItems(arrayOf(all.first { it.id == 101L }.copy(favoriteInfo = FavoriteInfo(5)),
                all.first { it.id == 102L }.copy(downloadInfo = DownloadInfo(7, 8, 10, 10, 3))))
        }
        assertEquals(listOf(101L), shown(open("Favorites")))
        assertEquals(listOf(102L), shown(open("Downloaded")))
    }

    @Test
    fun theServersNewListPagesAsItIsScrolledAndTrendingIsItsTopList() {
        serve()
        val new = screen(mini.moon.core.presentation.ui.common.IntentActivity.createIntent(app, ContentListFragment::class.java,
            androidx.core.os.bundleOf("arg_content_type" to "New", "arg_title" to "New"))!!)
        // The server's first page of New holds these 15 ids, newest first.
        val newest = listOf(302L, 301L, 403L, 402L, 401L, 103L, 203L, 102L, 201L, 101L, 406L, 405L, 404L, 306L, 305L)
        assertEquals(newest, shownRows(new))
        val rows = new.binding!!.recyclerView
        // measure(0, 0) passes unspecified specs; the layout 40000 px tall brings the end of the
        // list into view, which loads the next 7 ids, appended after the first page.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 40000)
        settle(new.viewModel)
        assertEquals(newest + listOf(304L, 206L, 205L, 204L, 106L, 105L, 104L), shownRows(new))
        // The server's Trending starts 101, 201, 301, 401, 102.
        assertEquals(listOf(101L, 201L, 301L, 401L, 102L), shown(open("Trending")).take(5))
    }

    @Test
    fun theScreenShowsTheEmptyStateOrOpensTheClickedMapsDetail() {
        fun screen(type: String) = screen(mini.moon.core.presentation.ui.common.IntentActivity.createIntent(app,
            ContentListFragment::class.java, androidx.core.os.bundleOf("arg_content_type" to type, "arg_title" to type))!!)
        settings.GlobalSettings.configuration = adconfig.Configuration(mutableListOf("00000000-0000-0000-0000-000000000000"), false)
        // Favorites has nothing saved here, so its screen shows the empty state view.
        assertEquals(android.view.View.VISIBLE, screen("Favorites").binding!!.emptyStateView.visibility)

        val castles = screen("castles")
        val rows = castles.binding!!.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // The first castles row is 201; its click starts ContentDetailFragment with that map as
        // the arg_content parcelable.
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(castles.requireActivity()).nextStartedActivity
        assertEquals("app.content.detail.ContentDetailFragment", started.getStringExtra("arg_fragment"))
        assertEquals(201L, started.getParcelableExtra<mini.tools.minecraftbuildings.presentation.model.ContentUiModel>("arg_content")!!.id)
    }
}
