/*
 * Loads a paged content list for one content type and exposes it to the UI, filtered by an
 * optional search query. loadContent picks a repository call based on contentType. It hands the
 * result or the failure to the companion's handlers, which update the shared pageNumber,
 * isLastPage and contentList state. combinedContent is recomputed whenever contentList or
 * searchQuery changes, so loading and filtering stay independent of each other.
 */
package contentlist

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config2.ContentMeta
import app.config2.DownloadRepository
import app.core.MiniMoonApp
import app.data.mapper.ContentMapper
import app.lifecycle.TrackingHelper
import app.ui.base.BaseViewModel
import buildings.minecraft.pe.free.R
import com.google.gson.internal.MinecraftVersion
import contentdb.MainSharedPreferences
import kotlinx.coroutines.launch
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel

class ContentListViewModel(
    val contentType: String,
    private val keyword: String?,
    private val contentUiModelMapper: ContentMapper,
    private val mainRepo: DownloadRepository,
    val remoteConfigRepo: ContentMeta,
    private val mainSharedPreferences: MainSharedPreferences
) : BaseViewModel() {
    companion object {
        /**
         * When offline, pageNumber stays unchanged, so the next loadContent call requests the same
         * page again. After either branch runs, the exception is tracked along with the content
         * type and the related settings.
         */
        private fun onContentListError(vm: ContentListViewModel, throwable: Throwable) {
            val cm =
                MiniMoonApp.instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // A missing ConnectivityManager or a missing active network counts as offline.
            val isNetworkConnected = cm?.activeNetworkInfo?.isConnectedOrConnecting == true
            if (isNetworkConnected) {
                // Online but the request failed: fall back to the locally stored list, which has a
                // single page, so a failed later page only ends paging.
                if (vm.pageNumber > 1) {
                    vm.isLastPage = true
                    vm.setLoading(false)
                } else vm.viewModelScope.launch {
                    val cached = vm.mainRepo.getCachedContentList(vm.contentType, vm.keyword)
                    // The cached list goes through the normal loaded path, then ends paging.
                    onContentListLoaded(vm, cached.map { vm.contentUiModelMapper.map(it) })
                    vm.isLastPage = true
                }
            } else {
                vm.setLoading(false)
                vm.postError(Throwable(MiniMoonApp.instance!!.getString(R.string.network_error_message)))
            }
            TrackingHelper.trackException(
                MiniMoonApp.instance!!,
                "on_get_content_list_error",
                throwable, hashMapOf(
                    "type" to vm.contentType,
                    "minecraft_version" to MinecraftVersion.lastVersionName(),
                    "user_agent" to vm.remoteConfigRepo.userAgent,
                    "is_hide_unsupported_content" to vm.mainSharedPreferences.isHideUnsupportedContent().toString(),
                )
            )
        }

        /**
         * Worked example: page 1 returns 15 items, which gives isLastPage false and pageNumber 2.
         * Page 2 returns 7 items, which are appended for a total of 22, set isLastPage and move
         * pageNumber to 3. After that, loadContent returns early.
         */
        private fun onContentListLoaded(vm: ContentListViewModel, r: List<ContentUiModel>) {
            vm.setLoading(false)
            // A page with fewer than 15 items is the last one
            vm.isLastPage = r.size < 15
            // This is read before the increment, so the first page replaces the ten placeholder
            // items instead of being appended to them.
            val append = vm.pageNumber > 1
            vm.pageNumber++
            if (append) {
                // Appending builds on the raw list, so a search query hides no loaded items.
                val values = vm.contentList.value ?: emptyList()
                // A new list is assigned instead of mutating the old one, so LiveData emits a new
                // value and combinedContent refilters it.
                val list = ArrayList(values)
                list += r
                vm.contentList.value = list
            } else {
                vm.contentList.value = r
            }
        }
    }

    // Internal Events
    private val contentList = MutableLiveData(
        List(10) { ContentUiModel.Defaults.createDefault() })
    /**
     * Set from outside. A null or blank value shows the full list.
     */
    val searchQuery = MutableLiveData<String>()

    // Exposed Events
    val combinedContent = MediatorLiveData<List<ContentUiModel>>()
    /**
     * The page to request next. It starts at 1 and advances only when a list reaches
     * onContentListLoaded, whether from the network or from the cache.
     */
    var pageNumber = 1
        private set
    private var isLastPage = false

    /**
     * Both sources are attached before the first load, so the placeholder items and every later
     * result pass through getFilteredContentList.
     */
    init {
        combinedContent.addSource(contentList) {
            combinedContent.value = getFilteredContentList()
        }
        combinedContent.addSource(searchQuery) {
            combinedContent.value = getFilteredContentList()
        }
        loadContent()
    }

    private fun getFilteredContentList(): List<ContentUiModel> {
        val unfilteredContentLists = contentList.value ?: emptyList()
        val query = searchQuery.value?.takeIf { it.isNotBlank() }
        // This is a case-insensitive substring match on the name; for example, the query "house"
        // keeps an item named "Big House". Placeholder items are filtered like any other item.
        return query?.let { sq ->
            unfilteredContentLists.filter {
                it.name.contains(sq, ignoreCase = true)
            }
        } ?: unfilteredContentLists
    }

    fun loadContent() {
        // Once isLastPage is set, calls return here without starting a load or turning the loading
        // state on.
        if (isLastPage) return
        setLoading(true)
        when (contentType) {
            "Favorites",
            "Downloaded" -> viewModelScope.launch {
                try {
                    // Saved lists are fetched without pageNumber in a single call, but they still
                    // go through the same page-size check and page increment as remote pages.
                    val items = mainRepo.getSavedContentList(contentType)
                    onContentListLoaded(this@ContentListViewModel, items.map { contentUiModelMapper.map(it) })
                } catch (e: Exception) {
                    onContentListError(this@ContentListViewModel, e)
                }
            }
            "Trending" -> viewModelScope.launch {
                try {
                    // Trending and search requests pass keyword and pageNumber but not
                    // contentType.
                    val items = mainRepo.getTrendingContentList(keyword, pageNumber)
                    onContentListLoaded(this@ContentListViewModel, items.map { contentUiModelMapper.map(it) })
                } catch (e: Exception) {
                    onContentListError(this@ContentListViewModel, e)
                }
            }
            "Search" -> {
                viewModelScope.launch {
                    try {
                        val items = mainRepo.searchContentList(keyword, pageNumber)
                        onContentListLoaded(this@ContentListViewModel, items.map { contentUiModelMapper.map(it) })
                    } catch (e: Exception) {
                        onContentListError(this@ContentListViewModel, e)
                    }
                }
            }
            else -> viewModelScope.launch {
                try {
                    // Any other type is fetched by contentType, keyword and page, and all four
                    // branches share the same loaded and error handlers.
                    val items = mainRepo.getContentList(contentType, keyword, pageNumber)
                    onContentListLoaded(this@ContentListViewModel, items.map { contentUiModelMapper.map(it) })
                } catch (e: Exception) {
                    onContentListError(this@ContentListViewModel, e)
                }
            }
        }
    }
}
