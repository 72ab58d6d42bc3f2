/*
 * Shows a paged two-column grid of content for the content type and keyword in the fragment
 * arguments, together with recommended-app cards from ContentListAdapter and a banner in
 * adContainer. onViewReady wires the toolbar, grid, scroll paging and ads; observeViewModel pushes
 * each combinedContent list into the adapter. showLoading and dismissDialogs switch the shimmer
 * for the first page and the adapter's load-more row for later pages. A tap opens the item's
 * detail only from the interstitial callback.
 */
package contentlist

import adconfig.AdPosition
import ads.AppOpenAdManager as AdManager
import androidx.core.view.isVisible
import app.ads.loadBanner
import app.ads.showInterstitial
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentListBinding
import app.config2.ContentMeta
import app.lifecycle.TrackingHelper
import app.ui.base.BindingFragment
import buildings.minecraft.pe.free.R
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ContentListFragment : BindingFragment<FragmentListBinding, ContentListViewModel>() {

    override fun getLayoutId(): Int = R.layout.content_list_fragment

    /**
     * The view model gets the content type and keyword from the arguments; either may be null when
     * that argument is missing.
     */
    override val viewModel: ContentListViewModel by viewModel {
        parametersOf(arguments?.getString("arg_content_type"), arguments?.getString("arg_keyword"))
    }

    private val settings: ContentMeta by inject()

    /**
     * Created on first use, which needs the fragment attached to an activity and the view model's
     * remote config; the ad start position and interval come from there, and cards are always full
     * width.
     */
    val adapter: ContentListAdapter by lazy {
        val activity = requireActivity()
        val startPosition = viewModel.remoteConfigRepo.startAdPosition
        val adFrequency = viewModel.remoteConfigRepo.adItemInterval
        ContentListAdapter(activity, startPosition, adFrequency, true, ::onItemClick)
    }

    /**
     * Hides both loading indicators, whichever one showLoading started.
     */
    override fun dismissDialogs() {
        binding?.shimmerLayout?.hideShimmer()
        adapter.removeLoadMore()
    }

    override fun onViewReady() {
        super.onViewReady()
        val binding = binding!!
        val toolbar = binding.toolbar
        arguments?.getString("arg_title")?.let { title ->
            toolbar.title = title
        }
        toolbar.setNavigationOnClickListener(ToolbarBackListener(toolbar, this))

        // Two columns; each position's span depends on the adapter's view type, so it must stay in
        // step with the view type values the adapter returns.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = adapter.getItemViewType(position)
                // View types 1 and 3 take the whole row
                return if (type == 1 || type == 3) {
                    2
                } else {
                    1
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        val contentType = viewModel.contentType
        // Downloaded, Favorites and Trending lists get no scroll listener, so scrolling never asks
        // the view model for another page.
        if (contentType != "Downloaded" && contentType != "Favorites" && contentType != "Trending") {
            binding.recyclerView.addOnScrollListener(LoadMoreScrollListener(this))
        }

        // Without a collapsible banner the shared AdManager is created on demand and loads the
        // banner at the bottom; otherwise loadBanner fills the same container.
        if (settings.isCollapsibleBannerEnabled.not()) {
            val activity = requireActivity()
            val adContainer = binding.adContainer
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(activity)
            }
            val adManager = AdManager.instance!!
            adManager.bannerAdManager.loadBannerInto(activity, adContainer, "banner_list", false, AdPosition.BOTTOM)
        } else {
            val activity = requireActivity()
            val adContainer = binding.adContainer
            loadBanner(activity, adContainer, "banner_list")
        }

        // Preloads the "full_detail" full-screen ad, the same key onItemClick shows, so it can be
        // ready by the first tap; the shared AdManager may not exist yet, hence the null check.
        val context = requireContext()
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        val adManager = AdManager.instance!!
        adManager.loadFullAd(requireActivity(), "full_detail")
        TrackingHelper.trackScreenView(requireContext(), "view_content_list")
        TrackingHelper.trackEvent(requireContext(), "view_content_list", null)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null list leaves the adapter as it was but still shows the empty state; an empty list
        // is submitted and shows it too.
        viewModel.combinedContent.observe(viewLifecycleOwner) {
            it?.let { adapter.submitListWithAds(it) }
            binding!!.emptyStateView.isVisible = it.isNullOrEmpty()
        }
    }

    override fun showLoading() {
        // Page 1 uses the full-screen shimmer; later pages add a load-more row at the end of the
        // list.
        val pageNumber = viewModel.pageNumber
        if (pageNumber == 1) {
            binding?.shimmerLayout?.startShimmer()
        } else {
            adapter.addLoadMore()
        }
    }

    private fun onItemClick(item: ContentUiModel) {
        // Taps are ignored while a page is loading and on empty items.
        if (viewModel.loading.value != true && item.isEmpty.not()) {
            val activity = requireActivity()
            // The detail opens from the interstitial callback, while the click is tracked straight
            // away with the item id.
            showInterstitial(activity, "full_detail") {
                openContentDetail(item)
            }
            val itemId = item.id.toString()
            val params = hashMapOf("id" to itemId)
            TrackingHelper.trackEvent(requireContext(), "click_content_item", params)
        }
    }
}
