package app.config2

import android.content.Context
import androidx.fragment.app.w_2
import app.content.ContentEntity
import app.exceptions.DuplicateContentException
import app.exceptions.EmptyContentException
import app.remote.DownloadService
import app.remote.ServiceProvider
import com.google.gson.Gson
import typeref.TypeToken
import contentdb.ContentDao
import contentdb.MainSharedPreferences
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import java.util.Locale
import kotlin.random.Random

class MainRepoImpl(
    private val applicationContext: Context,
    private val apiServiceProvider: ServiceProvider,
    private val contentDao: ContentDao,
    private val contentDownloadService: DownloadService,
    private val mainSharedPreferences: MainSharedPreferences,
    private val remoteConfigRepo: ContentMeta,
) : DownloadRepository {

    override fun observeDownload(id: Long) =
        c7.g_2.a(ba.b_2.w(contentDao.observeById(id)))

    override suspend fun saveItems(items: Array<ContentEntity>) {
        contentDao.upsertAll(*items)
    }

    override fun insertItem(item: ContentEntity) = c7.g_2.a(flow {
        emit(item)
    })

    override fun observeItemsByStatus(page: Int, query: String) = c7.g_2.a(flow {
        val all = getAllLocalContentList(true)
        var trendingList = ArrayList<ContentEntity>()
        var seen = LinkedHashSet<Int>()

        // Makes exactly 20 draws and skips repeated indices, so the result can hold fewer than 20
        // items, kept in draw order.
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
    })

    override fun observeAll() = c7.g_2.a(flow {
        val items = getAllLocalContentList(true)
        emit(items)
    })

    override fun updateItem(item: ContentEntity) = c7.g_2.a(flow {
        val local = getAllLocalContentList(true)
        // The item is added only when no local item has the same timestamp.
        val listToValidate = if (local.any { it.timestamp == item.timestamp }) local else local + item
        // Mode 2 accepts an empty list; only mode 1 rejects it.
        validateList(listToValidate, 2)
        emit(Unit)
    })

    override fun findItemByPath(category: String, query: String?) = c7.g_2.a(flow {
        // Unknown categories emit an empty list before any asset file is opened.
        if (category !in listOf("New", "Premium", "Trending", "Search") && w_2._values().none { w_2.e(it) == category }) {
            emit(emptyList<ContentEntity>())
            return@flow
        }

        var list: List<ContentEntity> = when (category) {
            "Search", "New" -> getAllLocalContentList(false)
            "Premium" -> {
                val ids = HashSet(remoteConfigRepo.downloadIds)
                // isPaid short-circuits, so an id is only consumed by unpaid items; each id in
                // downloadIds admits at most one item, because remove returns true only once.
                getAllLocalContentList(false).filter { it.isPaid || ids.remove(it.id) }
            }
            "Trending" -> {
                val all = getAllLocalContentList(true)
                val trending = mutableListOf<ContentEntity>()
                val seen = mutableSetOf<Int>()
                // The loop stops at 20 distinct picks or once every item is picked, so an empty
                // list skips the loop and fewer than 20 items yields all of them in random order.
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
        val filterEnabled = mainSharedPreferences.isFilterEnabled()
        if (filterEnabled || trimmed != null) {
            val appVersion = com.google.gson.internal.b_2.c(applicationContext)
            list = list.filter { item ->
                val skip = filterEnabled && appVersion != 0 && appVersion < parseVersion(item.supportVersion)
                !skip && (trimmed == null || item.name?.contains(trimmed, ignoreCase = true) == true || item.description?.contains(trimmed, ignoreCase = true) == true)
            }
        }
        // Applied after filtering, so "New" holds up to 20 matches, newest first.
        if (category == "New") list = list.take(20)
        emit(list.applyPrices())
    })

    override fun observeStatus(
        page: Int,
        level: Int?,
        query: String
    ) = c7.g_2.a(flow {
        getAllLocalContentList(false).applyPrices().let { emit(it) }
    })

    override fun deleteItem(item: ContentEntity) = c7.g_2.a(flow {
        val list = getAllLocalContentList(true)
        validateList(list, 1)
        emit(Unit)
    })

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeCount() = c7.g_2.a(
        ba.b_2.w(contentDao.observeAll()).mapLatest { localList ->
            localList.size
        }
    )

    override fun observeByType(type: String): Flow<List<ContentEntity>> =
        ba.b_2.w(
            when (type) {
                "Favorites" -> contentDao.observeFavorites()
                "Downloaded" -> contentDao.observeDownloaded()
                else -> emptyFlow<List<ContentEntity>>()
            }
        )

    // private functions

    // true keeps the asset order, false sorts newest first
    private suspend fun getAllLocalContentList(sortAsc: Boolean): List<ContentEntity> {
        val allPages = ArrayList<ContentEntity>()
        coroutineScope {
            w_2._values().map { category ->
                async {
                    Gson().fromJson<List<ContentEntity>>(
                        loadJson(w_2.e(category)),
                        object : TypeToken<List<ContentEntity>>() {}.type
                    )
                }
            }.awaitAll().forEach { allPages.addAll(it) }
        }
        return if (sortAsc) allPages else allPages.sortedWith(TimestampComparator())
    }

    private fun validateList(list: List<ContentEntity>, mode: Int) {
        // The duplicate check runs first, so a matching list throws DuplicateContentException even
        // in mode 1.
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

    private fun deviceLanguage(): String =
        if (Locale.getDefault().language == "ru") Locale.getDefault().language else "en"

    private fun List<ContentEntity>.applyPrices(): List<ContentEntity> {
        if (isEmpty()) return this
        val ids = HashSet(remoteConfigRepo.downloadIds)
        // Each id reprices only its first matching item; later items with the same id keep their
        // price.
        return map { item ->
            if (ids.remove(item.id)) item.copy(price = 160.0) else item
        }
    }

    private fun parseVersion(v: String?): Int {
        if (v == null) return 0
        return try {
            val p = v.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            // "2.5" gives 2005 and "1.2.3" gives 1002; "3" or "2." has no second part and falls
            // back to 0.
            p[0].toInt() * 1000 + p[1].toInt()
        } catch (_: Exception) {
            0
        }
    }

    class TimestampComparator : Comparator<ContentEntity> {
        override fun compare(a: ContentEntity, b: ContentEntity): Int {
            // Arguments are swapped to sort newest first; a null timestamp counts as 0.
            return compareValues(b.timestamp ?: 0L, a.timestamp ?: 0L)
        }
    }
}
