/*
 * Shows a caller's items in a RecyclerView with ad slots, recommended apps and a trailing
 * load-more row mixed in, each row wrapped as a RecommendationEntry. getItemViewType maps the
 * entry kind to a view type. The create and bind methods handle ads, placeholders and apps here,
 * and pass data items to the subclass through createItemViewHolder and bindItem. submitListWithAds
 * rebuilds the whole list and reuses the ad and app entries already shown, while addLoadMore and
 * removeLoadMore change only the last entry.
 */
package app.recommendation2

import adconfig.AdManager as NativeAdManager
import ads.AdViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import mini.moon.recommendation.ItemRecommendedApp
import mini.moon.recommendation.R

abstract class NativeAdListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    internal val activity: FragmentActivity,
    diffCallback: DiffUtil.ItemCallback<T>,
    private val startPosition: Int,
    private val adFrequency: Int,
    internal val adKey: String?
) : ListAdapter<RecommendationEntry<T>, RecyclerView.ViewHolder>(WrappedDiffCallback(diffCallback)) {

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    constructor(
        activity: FragmentActivity,
        diffCallback: DiffUtil.ItemCallback<T>,
        adFrequency: Int,
    ) : this(activity, diffCallback, 0, adFrequency, null)

    private val adUnitId = ""
    /**
     * Weak, so the adapter keeps no strong reference to the view; it is null before attach and
     * after detach, and addLoadMore then skips scrolling.
     */
    private var recyclerViewRef: WeakReference<RecyclerView?>? = null
    internal val remoteConfigLazy = lazy {
        RemoteConfigFactory() as remoteconfig.RemoteConfigSelector
    }
    /**
     * Built on the first getAppList call by running RecommendedAppsLoader with this adapter; later
     * calls return that same deque.
     */
    private val appListLazy = lazy {
        @Suppress("UNCHECKED_CAST")
        RecommendedAppsLoader(this as NativeAdListAdapter<Any, RecyclerView.ViewHolder>)() as ArrayDeque<ItemRecommendedApp>
    }

    /**
     * Pixel value of recommendedBannerHeight, passed to each VerticalAppViewHolder as
     * bannerHeight.
     */
    private val bannerHeightLazy = lazy {
        this.activity.resources.getDimensionPixelSize(R.dimen.recommendedBannerHeight)
    }

    /**
     * Default view type for data entries. An override's value reaches createItemViewHolder, so it
     * must avoid 1, 3 and 4, which onCreateViewHolder uses for ads, load-more rows and apps.
     */
    open fun itemViewTypeOf(item: Any): Int = 2

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewRef = WeakReference(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewRef = null
    }

    // View types: 1 ad, 2 item, 3 load more, 4 recommended app
    override fun getItemViewType(position: Int): Int =
        when (val it = currentList[position]) {
            is RecommendationEntry.AdItem -> 1
            is RecommendationEntry.PlaceholderItem -> 3
            is RecommendationEntry.AppItem -> 4
            else -> currentList[position]?.let {
                if (it is RecommendationEntry.DataItem<T>)
                    itemViewTypeOf(it.data)
                else
                    2
            } ?: 2
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                AdViewHolder(
                    activity,
                    adUnitId,
                    LayoutInflater.from(parent.context)
                        .inflate(mini.moon.ads.R.layout.common_ad_list_item, parent, false)
                )
            }
            3 -> {
                LoadMoreViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(mini.moon.ads.R.layout.common_load_more, parent, false)
                )
            }
            4 -> {
                createAppViewHolder(parent)
            }
            else -> createItemViewHolder(parent, viewType)
        }

    open fun createAppViewHolder(parent: ViewGroup): RecommendedAppViewHolder {
        return VerticalAppViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recommended_app_vertical, parent, false), bannerHeightLazy.value
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AdViewHolder -> {
                if (holder.adView != null) {
                    val context = holder.itemView.context
                    // One shared manager is created on first need, from whichever context comes
                    // first: the row's context here or the activity in submitListWithAds. Later
                    // calls reuse it.
                    if (NativeAdManager.instance == null) {
                        NativeAdManager.instance = NativeAdManager(context)
                    }
                    val adManager = NativeAdManager.instance!!
                    if (adManager.isEnabled()) {
                        holder.showAd(0)
                    } else {
                        holder.adView?.visibility = View.GONE
                    }
                }
            }
            is LoadMoreViewHolder -> {
                // Nothing to do
            }
            is RecommendedAppViewHolder -> {
                // Only view type 4 creates this holder, and getItemViewType returns 4 only for an
                // AppItem, so the cast matches.
                holder.bind((currentList[position] as RecommendationEntry.AppItem<T>).info)
            }
            else -> {
                // Any holder not handled above came from createItemViewHolder, so it is treated as
                // VH and its entry as a DataItem.
                bindItem(holder as VH, (currentList[position] as RecommendationEntry.DataItem<T>).data)
            }
        }
    }

    abstract fun bindItem(holder: VH, item: T)
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH
    fun getAppList(): ArrayDeque<ItemRecommendedApp> {
        return appListLazy.value
    }

    fun removeLoadMore() {
        // Acts only when the last entry is a placeholder, and resubmits without it.
        if (currentList.lastOrNull() is RecommendationEntry.PlaceholderItem) {
            super.submitList(currentList.toMutableList().also { it.removeAt(it.lastIndex) })
        }
    }

    fun addLoadMore() {
        if (currentList.lastOrNull() is RecommendationEntry.PlaceholderItem) return
        super.submitList(
            currentList.toMutableList().also { it.add(RecommendationEntry.PlaceholderItem()) }
        )
        // ListAdapter may still expose the previous list here while it diffs, and currentList.size
        // then equals the new placeholder's index.
        recyclerViewRef?.get()?.smoothScrollToPosition(currentList.size)
    }

    fun submitItems(list: List<T>) {
        super.submitList(ArrayList<RecommendationEntry<T>>(list.map { RecommendationEntry.DataItem(it) }))
    }

    fun submitListWithAds(list: List<T>) {
        val nextList = ArrayList<RecommendationEntry<T>>()
        if (list.isEmpty()) {
            super.submitList(nextList)
        } else {
            // Existing ad and app entries are reused in display order, so WrappedDiffCallback
            // matches them to the rows already shown.
            val adItems = ArrayDeque(currentList.filterIsInstance<RecommendationEntry.AdItem<T>>())
            val appItems = ArrayDeque(currentList.filterIsInstance<RecommendationEntry.AppItem<T>>())
            var adCounter = startPosition
            if (NativeAdManager.instance == null) {
                NativeAdManager.instance = NativeAdManager(activity)
            }
            val adManager: NativeAdManager = NativeAdManager.instance!!
            val isAdEnabled = adManager.isUnitEnabled(adUnitId)
            // When true, the next slot tries a recommended app. With ads enabled, slots alternate
            // ad, app, ad, and a slot falls back to an ad when no app is left. With ads disabled,
            // every slot takes an app until none remain, and after that no slot is filled.
            var needShowingAd = !isAdEnabled

            // At every ad position inserts a recommended app or an ad slot
            fun addAdIfDue() {
                // A slot is due when the built list reaches adCounter, and adCounter then grows by
                // adFrequency, so the spacing counts the slot itself. With startPosition 0,
                // adFrequency 3, ads enabled and four items, the result is an ad at 0, items at 1
                // and 2, an app at 3, items at 4 and 5, and the final call puts an ad at 6.
                if (nextList.size == adCounter) {
                    // by lazy makes at most one removeFirstOrNull() call each per slot and skips the
                    // app list while reused app entries remain.
                    val pendingItem by lazy { appItems.removeFirstOrNull() }
                    val nextAppItem by lazy { NextRecommendedApp(this as NativeAdListAdapter<Any, RecyclerView.ViewHolder>)() }
                    needShowingAd = if (needShowingAd && (pendingItem != null || nextAppItem != null)) {
                        // The !! runs only when pendingItem is null, and in that case the
                        // condition already required nextAppItem to be non-null.
                        nextList.add(pendingItem ?: RecommendationEntry.AppItem<T>(nextAppItem!!))
                        !isAdEnabled
                    } else if (isAdEnabled) {
                        nextList.add(adItems.removeFirstOrNull() ?: RecommendationEntry.AdItem<T>())
                        true
                    } else {
                        false
                    }
                    adCounter += adFrequency
                }
            }

            list.forEach { item ->
                addAdIfDue()
                nextList.add(RecommendationEntry.DataItem(item))
            }
            // Lets a slot follow the last item when the list ends exactly on a due position.
            addAdIfDue()
            super.submitList(nextList)
        }
    }
}
