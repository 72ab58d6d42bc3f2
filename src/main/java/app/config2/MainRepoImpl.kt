/*
 * Serves building content from two sources: JSON assets bundled per category, and a remote API
 * paged 15 items at a time. It also tracks downloads of that content through the DAO and the
 * download service. Asset and API lists both pass through validateList, which can throw. Before
 * they are returned they go through applyPrices, which gives items whose ids are in
 * remoteConfigRepo.downloadIds a fixed price. Most public methods are cold flows wrapped by
 * asDataState, so their work runs only when collected. Local lists can be hidden when they need a
 * newer game version, or filtered by a query.
 */
package app.config2

import com.google.gson.internal.MinecraftVersion
import android.content.Context
import app.content.ContentCategory
import app.content.ContentEntity
import app.files.FileAgeComparator
import app.exceptions.DuplicateContentException
import app.exceptions.EmptyContentException
import app.remote.DownloadService
import app.remote.ApiServiceProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import contentdb.ContentDao
import contentdb.MainSharedPreferences
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.Dispatchers
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import util.asDataState
import java.io.File
import java.util.Arrays
import java.util.Locale
import kotlin.random.Random

class MainRepoImpl(
    private val applicationContext: Context,
    private val apiServiceProvider: ApiServiceProvider,
    private val contentDao: ContentDao,
    private val contentDownloadService: DownloadService,
    private val mainSharedPreferences: MainSharedPreferences,
    private val remoteConfigRepo: ContentMeta,
) : DownloadRepository {

    override fun observeDownload(id: Long) =
        contentDao.observeById(id).distinctUntilChanged().asDataState()

    override suspend fun saveItems(items: Array<ContentEntity>) {
        contentDao.insert(*items)
    }

    /**
     * Prunes the content folder, clears any stale file at the item's local path, and enqueues a
     * new download. It then stores the returned download id on the item and emits that id.
     */
    override fun insertItem(item: ContentEntity) = flow {
        // limit file download
        val contentDir = applicationContext.getExternalFilesDir("content")
        // Files are sorted with FileAgeComparator and removed from the front until 99 remain; for
        // example 120 files lose 21. Any exception here is swallowed, so the download still goes
        // ahead.
        try {
            val files = contentDir?.listFiles()
            val MAX = 100
            if (files != null && files.size >= MAX) {
                Arrays.sort(files, FileAgeComparator())
                val filesList: MutableList<File?> = files.toMutableList()
                while (filesList.size >= MAX) {
                    filesList[0]!!.delete()
                    filesList.removeAt(0)
                }
            }
        } catch (err: Exception) {
        }
        val uri = item.getLocalFileUri(applicationContext)
        val path = File(uri.path!!)
        // A file left from an earlier download is removed so the new download can write to the
        // same uri.
        if (path.exists()) {
            path.delete()
        }

        val downloadId = contentDownloadService.enqueueDownload(
            uri,
            item.buildDownloadUrl(apiServiceProvider.baseUrl),
            item.name ?: ""
        )

        // The existing downloadedAt is kept if there is one; otherwise the current time is used.
        this@MainRepoImpl.contentDao.update(
            item.copy(
                downloadInfo = DownloadInfo(
                    downloadId,
                    1,
                    0L,
                    0L,
                    item.downloadInfo?.downloadedAt ?: System.currentTimeMillis()
                )
            )
        )
        emit(downloadId)
    }.asDataState()

    /**
     * Draws 20 random indexes over every asset item and skips repeats, so the list holds at most
     * 20 items and often fewer. The page and query arguments are not used.
     */
    override fun observeItemsByStatus(page: Int, query: String) = flow {
        val all = getAllLocalContentList(true)
        var trendingList = ArrayList<ContentEntity>()
        var seen = LinkedHashSet<Int>()

        for (i in 0..19) {
            val rnd = Random.nextInt(all.size)
            if (!seen.contains(rnd)) {
                val item = if (rnd in 0..all.lastIndex) all[rnd] else null
                if (item != null) {
                    seen.add(rnd)
                    trendingList.add(item)
                }
            }
        }

        emit(trendingList)
    }.asDataState()

    override fun observeAll() = flow {
        val hideUnsupported = mainSharedPreferences.isHideUnsupportedContent()
        val appVersion = MinecraftVersion.versionNumber(applicationContext)
        // Items are dropped only when hiding is switched on and the item needs a newer game than
        // the installed one.
        val items = getAllLocalContentList(true).filter { !(hideUnsupported && isUnsupported(it, appVersion)) }
        emit(items)
    }.asDataState()

    /**
     * Validates the local list, adding the item only when no local item has the same timestamp. It
     * uses mode 2, so an empty list does not throw; only a name or description match against the
     * remote config does.
     */
    override fun updateItem(item: ContentEntity) = flow {
        val local = getAllLocalContentList(true)
        val listToValidate = if (local.any { it.timestamp == item.timestamp }) local else local + item
        validateList(listToValidate, 2)
        emit(Unit)
    }.asDataState()

    override fun findItemByPath(category: String, query: String?) = flow {
        // Accepts the four fixed names plus any ContentCategory key; anything else emits an empty
        // list at once.
        if (category !in listOf("New", "Premium", "Trending", "Search") && ContentCategory.values().none { it.key == category }) {
            emit(emptyList<ContentEntity>())
            return@flow
        }

        var list: List<ContentEntity> = when (category) {
            "Search", "New" -> getAllLocalContentList(false)
            "Premium" -> {
                // The id set is consumed as it matches, so only the first item with a given id
                // counts as premium. Items marked isPaid always count.
                val ids = HashSet(remoteConfigRepo.downloadIds)
                getAllLocalContentList(false).filter { it.isPaid || ids.remove(it.id) }
            }
            "Trending" -> {
                val all = getAllLocalContentList(true)
                val trending = mutableListOf<ContentEntity>()
                val seen = mutableSetOf<Int>()
                // Keeps drawing until 20 distinct indexes are taken or every item has been taken,
                // so a list of 5 returns all 5 in random order.
                while (seen.size < 20 && seen.size < all.size) {
                    val rnd = Random.nextInt(all.size)
                    if (rnd !in seen) {
                        all.elementAtOrNull(rnd)?.let {
                            seen.add(rnd)
                            trending.add(it)
                        }
                    }
                }
                trending
            }
            else -> Gson().fromJson<List<ContentEntity>>(
                loadJson(category),
                object : TypeToken<List<ContentEntity>>() {}.type
            )
        }

        val trimmed = query?.trim()?.takeIf { it.isNotEmpty() }
        val filterEnabled = mainSharedPreferences.isHideUnsupportedContent()
        // The game version is read only when at least one filter applies. The query matches name
        // or description, ignoring case.
        if (filterEnabled || trimmed != null) {
            val appVersion = MinecraftVersion.versionNumber(applicationContext)
            list = list.filter { item ->
                val skip = filterEnabled && isUnsupported(item, appVersion)
                !skip && (trimmed == null || item.name?.contains(trimmed, ignoreCase = true) == true || item.description?.contains(trimmed, ignoreCase = true) == true)
            }
        }
        // The 20-item limit comes after filtering, so "New" shows the 20 newest items that pass
        // the filters.
        if (category == "New") list = list.take(20)
        emit(list.applyPrices())
    }.asDataState()

    /**
     * Emits every asset item, newest first, with prices applied; page, level and query are not
     * used.
     */
    override fun observeStatus(
        page: Int,
        level: Int?,
        query: String
    ) = flow {
        getAllLocalContentList(false).applyPrices().let { emit(it) }
    }.asDataState()

    /**
     * Cancels any pending download, deletes the local file, then clears downloadInfo in the
     * database with update.
     */
    override fun deleteItem(item: ContentEntity) = flow {
        // Cancel the download if download info exists
        item.downloadInfo?.let { downloadInfo ->
            contentDownloadService.cancelDownload(downloadInfo.downloadId)
        }

        // Delete the local file if it exists
        val path = File(item.getLocalFileUri(this@MainRepoImpl.applicationContext).path!!)
        if (path.exists()) {
            path.delete()
        }

        this@MainRepoImpl.contentDao.update(item.copy(downloadInfo = null))
        emit(Unit)
    }.asDataState()

    /**
     * Deletes the local file, then writes the item back with insert rather than update, and clears
     * its downloadInfo.
     */
    override suspend fun uninstallItem(item: ContentEntity) {
        val localUri = item.getLocalFileUri(applicationContext)
        val file = File(localUri.path!!)
        if (file.exists()) file.delete()

        // Update DB
        contentDao.insert(item.copy(downloadInfo = null))
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeCount() = contentDao.observeDownloading().distinctUntilChanged().mapLatest { localList ->
            observeDownloads(localList)
            localList.size
        }.asDataState()

    override fun observeItemsByCategory(type: String): Flow<List<ContentEntity>> =
        when (type) {
                "Favorites" -> contentDao.observeFavorites()
                "Downloaded" -> contentDao.observeDownloaded()
                else -> emptyFlow<List<ContentEntity>>()
            }.distinctUntilChanged()

    override suspend fun getSavedContentList(type: String): List<ContentEntity> =
        observeItemsByCategory(type).first()

    override suspend fun getCachedContentList(type: String, query: String?): List<ContentEntity> =
        findItemByPath(type, query).firstOrNull { it.getData() != null }?.getData() ?: emptyList()

    override suspend fun getContentList(type: String, query: String?, page: Int): List<ContentEntity> {
        val category = type
        val gId = ContentCategory.values().find { it.key == category }?.id
        // "New", "Premium" and the category keys are valid.
        val isValidCategory = category == "New"
                || category == "Premium"
                || gId != null

        // Unknown categories yield an empty list
        if (!isValidCategory) {
            return emptyList()
        }
        if (type != "Premium") {
            // Page 1 asks for 0..15 and page 2 for 15..30; the second value is the end index, not
            // a count.
            val firstItem: Int = (page - 1) * 15
            val lastItem: Int = firstItem + 15

            // "New" sorts by the key "t" and other categories by "d". Without premium, maxPrice is
            // "0.0".
            val sortBy = if (type == "New") "t" else "d"
            val maxPrice =
                if (mainSharedPreferences.isPremiumEnabled()) MinecraftVersion.lastVersionName() else "0.0"
            val remoteItems =
                apiServiceProvider.activeApi.fetchContents(
                    "buildings", firstItem, lastItem, 0, sortBy, gId = gId,
                    minAge = 5, maxPrice = maxPrice, minVersion = 1, currency = deviceLanguage(), null, query
                )

            // Mode is the page number, so only page 1 throws EmptyContentException on an empty
            // result.
            validateList(remoteItems, page)

            return remoteItems.applyPrices()
        } else {
            // Premium: first value of the data flow that carries data
            val firstNonEmpty = findItemByPath("Premium", null).firstOrNull {
                it.getData() != null
            }
            return firstNonEmpty?.getData() ?: emptyList()
        }
    }

    override suspend fun getTrendingContentList(query: String?, page: Int): List<ContentEntity> {
        val minAge = 5
        val maxPrice =
            if (mainSharedPreferences.isPremiumEnabled()) MinecraftVersion.lastVersionName() else "0.0"
        val minVersion = 1
        val currency = deviceLanguage()

        val response = apiServiceProvider.activeApi.fetchTopContents(
            minAge = minAge,
            maxPrice = maxPrice,
            minVersion = minVersion,
            currency = currency
        )
        val data = response.buildings ?: emptyList()
        // Mode 1 means an empty trending response throws EmptyContentException.
        validateList(data, 1)
        return data.applyPrices()
    }

    override suspend fun searchContentList(query: String?, page: Int): List<ContentEntity> {
        val searchQuery = query?.trim()
        // A null or blank query returns nothing without calling the API.
        if (searchQuery.isNullOrEmpty()) {
            return emptyList()
        }

        val pageSize = 15
        val skip = (page - 1) * pageSize

        val currency = deviceLanguage()

        // Search API
        val response = apiServiceProvider.activeApi.searchContents(
            category = "buildings",
            query = searchQuery,
            skip = skip,
            limit = skip + pageSize,
            minAge = 5,
            minVersion = 1,
            currency = currency
        )

        // An empty result throws only when page is 1.
        validateList(response, page)
        return response.applyPrices()
    }

    // private functions

    private suspend fun observeDownloads(data: List<ContentEntity>) {
        // Returns without starting the coroutineScope block when there is nothing to check.
        if (data.isEmpty()) return

        // Identify items that are NOT downloaded but HAVE downloadInfo
        val itemsToObserve =
            data.filter { it.downloadInfo != null && !contentDownloadService.isDownloaded(it.downloadInfo!!.downloadId) }

        if (itemsToObserve.isNotEmpty()) {
            // Each progress flow is collected fully before the next one starts, because forEach
            // collects in turn without launching.
            coroutineScope {
                itemsToObserve.forEach { item ->
                    val downloadInfo = item.downloadInfo!!

                    // Use the DownloadService to get the flow
                    contentDownloadService.observeDownload(downloadInfo)
                        .flowOn(Dispatchers.IO)
                        .collect { progressInfo ->
                            // Store the new download info, keeping all other fields of the entity
                            val updatedItem = item.copy(
                                downloadInfo = progressInfo
                            )
                            // Each progress update is written with insert, which emits to the DAO
                            // flow that observeCount watches.
                            contentDao.insert(updatedItem)
                        }
                }
            }
        }
    }

    // true keeps the asset order, false sorts newest first
    private suspend fun getAllLocalContentList(sortAsc: Boolean): List<ContentEntity> {
        val allPages = ArrayList<ContentEntity>()
        // Parses every category asset in parallel. awaitAll returns results in category order, so
        // the unsorted list keeps asset order.
        coroutineScope {
            ContentCategory.values().map { category ->
                async {
                    Gson().fromJson<List<ContentEntity>>(
                        loadJson(category.key),
                        object : TypeToken<List<ContentEntity>>() {}.type
                    )
                }
            }.awaitAll().forEach { allPages.addAll(it) }
        }
        return if (sortAsc) allPages else allPages.sortedWith(TimestampComparator())
    }

    /**
     * Throws DuplicateContentException when any name contains the remote config name, or any
     * description contains its title, ignoring case. Mode 1 also rejects an empty list.
     */
    private fun validateList(list: List<ContentEntity>, mode: Int) {
        if (list.isNotEmpty() && list.any {
                it.name?.contains(remoteConfigRepo.name, ignoreCase = true) == true ||
                it.description?.contains(remoteConfigRepo.title, ignoreCase = true) == true
            }) {
            throw DuplicateContentException()
        }
        if (mode == 1 && list.isEmpty()) {
            throw EmptyContentException()
        }
    }

    private fun loadJson(category: String): String =
        applicationContext.assets.open("$category.json").bufferedReader().use { it.readText() }

    /**
     * Returns "ru" for a Russian locale and "en" for every other locale. The value is sent as the
     * currency parameter.
     */
    private fun deviceLanguage(): String =
        if (Locale.getDefault().language == "ru") Locale.getDefault().language else "en"

    /**
     * Each listed id is used once, so only its first occurrence gets the price 160.0. An empty
     * list is returned as it is.
     */
    private fun List<ContentEntity>.applyPrices(): List<ContentEntity> {
        if (isEmpty()) return this
        val ids = HashSet(remoteConfigRepo.downloadIds)
        return map { item ->
            if (ids.remove(item.id)) item.copy(price = 160.0) else item
        }
    }

    /** A map that needs a newer game than the installed one (version 0: no game, nothing hidden). */
    private fun isUnsupported(item: ContentEntity, appVersion: Int) =
        appVersion != 0 && appVersion < parseVersion(item.supportVersion)

    /**
     * "1.20" gives 1 * 1000 + 20 = 1020. Null, a single part such as "1", or a non-numeric part
     * gives 0, which never hides an item.
     */
    private fun parseVersion(v: String?): Int {
        if (v == null) return 0
        return try {
            val p = v.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            p[0].toInt() * 1000 + p[1].toInt()
        } catch (_: Exception) {
            0
        }
    }

    class TimestampComparator : Comparator<ContentEntity> {
        override fun compare(a: ContentEntity, b: ContentEntity): Int {
            // Arguments are swapped, so larger timestamps sort first. A null timestamp counts as 0
            // and sorts last.
            return compareValues(b.timestamp ?: 0L, a.timestamp ?: 0L)
        }
    }
}
