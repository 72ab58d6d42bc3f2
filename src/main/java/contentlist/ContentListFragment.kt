package contentlist

import adconfig.AdPosition
import ads.AdManager
import androidx.databinding.B
import androidx.databinding.C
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

    override val layoutId: Int = R.layout.content_list_fragment

    /**
     * Content type and keyword come from the arguments, and either is null when not supplied.
     */
    override val viewModel: ContentListViewModel by viewModel {
        parametersOf(arguments?.getString("arg_content_type"), arguments?.getString("arg_keyword"))
    }

    private val premiumChecker: ContentMeta by inject()

    /**
     * Lazy, so requireActivity and the remote config are read only after attachment. Passing true
     * selects full-width cards.
     */
    val adapter: ContentListAdapter by lazy {
        val activity = requireActivity()
        val startPosition = viewModel.remoteConfigRepo.getNativeAdStartPosition()
        val adFrequency = viewModel.remoteConfigRepo.getNativeAdFrequency()
        ContentListAdapter(activity, startPosition, adFrequency, true, ::onItemClick)
    }

    override fun dismissDialogs() {
        binding.shimmerLayout.hideShimmer()
        adapter.removeLoadMore()
    }

    override fun onViewReady() {
        val toolbar = binding.toolbar
        arguments?.getString("arg_title")?.let { title ->
            toolbar.title = title
        }
        toolbar.setNavigationOnClickListener(ToolbarBackListener(toolbar, this))

        // A two-column grid, so a span size of 2 makes an item fill its row.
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
        // Downloaded, Favorites and Trending never request further pages on scroll.
        if (contentType != "Downloaded" && contentType != "Favorites" && contentType != "Trending") {
            binding.recyclerView.addOnScrollListener(LoadMoreScrollListener(this))
        }

        if (premiumChecker.isFree().not()) {
            val activity = requireActivity()
            val adContainer = binding.adContainer
            // The shared AdManager is created here if unset. The following !! relies on this
            // check.
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(activity)
            }
            val adManager = AdManager.instance!!
            adManager.bannerAds().showBanner(activity, adContainer, "banner_list", false, AdPosition.BOTTOM)
        } else {
            val activity = requireActivity()
            val adContainer = binding.adContainer
            B(activity, adContainer, "banner_list")
        }

        val context = requireContext()
        // Checked again because the non-premium branch above skips creating the AdManager.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        val adManager = AdManager.instance!!
        adManager.requestInterstitial(requireActivity(), "full_detail")
        TrackingHelper.trackScreenView(requireContext(), "view_content_list")
        TrackingHelper.trackEvent(requireContext(), "view_content_list", null)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.combinedContent.observe(viewLifecycleOwner) {
            it?.let { adapter.submitList(it) }
        }
    }

    /**
     * Page 1 shows the shimmer. Later pages append a load-more row instead.
     */
    override fun hideProgress() {
        val pageNumber = viewModel.pageNumber
        if (pageNumber == 1) {
            binding.shimmerLayout.startShimmer()
        } else {
            adapter.addLoadMore()
        }
    }

    private fun onItemClick(item: ContentUiModel) {
        // Ignores taps while loading and taps on empty items.
        if (viewModel.loading.value != true && item.isEmpty.not()) {
            val activity = requireActivity()
            C(activity, "full_detail") {
                // Transition media falls back from cover to gif to video, and is null if none is
                // set.
                val mediaTransition = item.coverUrl ?: item.gifUrl ?: item.videoUrl
                val data = DeepLinks.withContentList(destination = DeepLinks.Destination.Main, contentType = viewModel.contentType, itemId = item.id, transition = mediaTransition, position = viewModel.currentPosition)
                goNext(data)
            }
            val itemId = item.id.toString()
            val params = mapOf("id" to itemId)
            TrackingHelper.trackEvent(requireContext(), "click_content_item", params)
        }
    }
}
