package contentlist

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.config2.DownloadRepository
import app.content.ContentEntity
import app.content.TopContentEntity
import app.remote.ApiService
import com.google.gson.Gson
import app.remote.ApiServiceProvider
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import mini.moon.common.edittext.CommonEditTextActivity
import mini.moon.core.presentation.ui.common.IntentActivity
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import mini.tools.minecraftbuildings.data.entity.FavoriteInfo
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentListTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(type: String, keyword: String? = null): ContentListFragment {
        val intent = IntentActivity.createIntent(
            app, ContentListFragment::class.java,
            bundleOf("arg_content_type" to type, "arg_keyword" to keyword, "arg_title" to type)
        )
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as ContentListFragment
        settle(fragment)
        return fragment
    }

    /** Runs the main looper until the list's load (and its fallback after a failed request) ends. */
    private fun settle(fragment: ContentListFragment) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.viewModel.loading.value == false) return
            Thread.sleep(25)
        }
    }

    /** The ids of the maps that the list's rows show. */
    private fun shown(fragment: ContentListFragment): List<Long> {
        val list = fragment.binding!!.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).mapNotNull {
            (list.getChildViewHolder(list.getChildAt(it)) as? ContentListAdapter.ContentViewHolder)?.binding?.mContent?.id
        }
    }

    @Test
    fun typedSearchComesBackAndTheSearchListShowsOnlyMatchingMaps() {
        val editor = Robolectric.buildActivity(CommonEditTextActivity::class.java,
            Intent(app, CommonEditTextActivity::class.java).putExtra("arg_input", "vil")).setup().get()
        val field = editor.findViewById<TextView>(mini.moon.common.R.id.editText)!!
        assertEquals("vil", field.text.toString())
        field.text = " villa "
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(editor.isFinishing)
        val result = shadowOf(editor).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)

        val list = open("Search", result.getStringExtra("arg_output"))
        assertEquals(setOf(102L, 306L, 403L), shown(list).toSet())
    }

    @Test
    fun eachListTypeShowsItsMaps() {
        assertEquals((201L..206L).toList(), shown(open("castles")))
        assertEquals(20, shown(open("New")).size)
        assertEquals(setOf(202L, 303L), shown(open("Premium")).toSet())
        assertEquals(20, shown(open("Trending")).toSet().size)

        val repo = GlobalContext.get().get<DownloadRepository>()
        val all = runBlocking { repo.getCachedContentList("Search", null) }
        runBlocking {
            repo.saveItems(arrayOf(all.first { it.id == 101L }.copy(favoriteInfo = FavoriteInfo(5)),
                all.first { it.id == 102L }.copy(downloadInfo = DownloadInfo(7, 8, 10, 10, 3))))
        }
        assertEquals(listOf(101L), shown(open("Favorites")))
        assertEquals(listOf(102L), shown(open("Downloaded")))
    }

    @Test
    fun anEmptyListShowsTheEmptyState() {
        val list = open("Favorites")
        assertEquals(View.VISIBLE, list.binding!!.emptyStateView.visibility)
        assertEquals(emptyList<Long>(), shown(list))
    }

    @Test
    fun scrollingToTheEndOfAPagedListLoadsTheNextPage() {
        loadKoinModules(module { single<ApiServiceProvider> { PagedApi } })
        val list = open("houses")
        assertEquals((1L..15L).toList(), shown(list))
        val recycler = list.binding!!.recyclerView
        recycler.scrollToPosition(14)
        recycler.dispatchNestedScroll(0, 0, 0, 0, null)
        LoadMoreScrollListener(list).onScrolled(recycler, 0, 1)
        settle(list)
        assertEquals((1L..30L).toList(), shown(list))
    }

    @Test
    fun clickingAMapStartsTheDetailScreenWithThatMap() {
        val list = open("castles")
        val recycler = list.binding!!.recyclerView
        shown(list)
        recycler.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(list.requireActivity()).nextStartedActivity
        assertEquals("app.content.detail.ContentDetailFragment", started.getStringExtra("arg_fragment"))
        assertEquals(201L, started.getParcelableExtra<ContentUiModel>("arg_content")!!.id)
    }

    /** A content server whose lists hold 15 maps a page. */
    private object PagedApi : ApiServiceProvider {
        override val baseUrl = "https://files.test/"
        override fun initServices() = emptyFlow<Unit>()
        override val activeApi = object : ApiService {
            override suspend fun fetchContents(category: String, first: Int, last: Int, minPrice: Int, sortBy: String,
                gId: Int?, minAge: Int, maxPrice: String, minVersion: Int, currency: String, author: String?,
                query: String?) = (first + 1..last).map { Gson().fromJson("""{"id": $it, "name": "Map $it"}""", ContentEntity::class.java) }
            override suspend fun fetchTopContents(minAge: Int, maxPrice: String, minVersion: Int, currency: String) =
                throw UnsupportedOperationException()
            override suspend fun searchContents(category: String, query: String, skip: Int, limit: Int, minAge: Int,
                minVersion: Int, currency: String) = throw UnsupportedOperationException()
            override suspend fun ping(timeoutSeconds: Int): Any? = null
        }
    }
}
