package home

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.a_2
import androidx.lifecycle.k_2
import app.actions.NavigationRunnable
import adconfig.AdPosition
import ads.AdManager
import analytics.EventLogger
import app.ui.base.BindingFragment
import app.billing2.BillingViewModel
import buildings.minecraft.pe.free.R
import callbacks.AdCallbackAdapter
import app.config.AdsConfig
import contentlist.ContentListAdapter
import app.binding.HomeFragmentBindingBase
import app.deferred.future.ConsentErrorListener
import mini.moon.common.edittext.CommonEditTextActivity
import mini.moon.core.presentation.ui.common.IntentActivity
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.config2.ContentMeta
import app.subscription.SubscriptionView
import app.subscription.SubscriptionViewModel
import tasks.OnceRunner
import utility.UtilityFragment

class HomeFragment : BindingFragment<HomeFragmentBindingBase, HomeViewModel>(), SubscriptionView {
    override val viewModel: HomeViewModel by viewModel()
    private val useCase: AdsConfig by inject()
    private val adConfig: ContentMeta by inject()
    /**
     * Lazy, because requireActivity throws before the fragment is attached.
     */
    private val recommendedAdapter: ContentListAdapter by lazy {
        ContentListAdapter(
            this.requireActivity(),
            viewModel.listConfig.limit(),
            viewModel.listConfig.offset(),
            false
        ) { this.onContentClick(it) }
    }

    private val trendingAdapter: RecommendedAppsAdapter by lazy {
        RecommendedAppsAdapter(
            this.requireActivity(),
            adConfig.maxVersion,
            adConfig.totalPages,
            MenuClickHandler(this)
        )
    }

    /**
     * Activity result launchers must be registered while the fragment is being created, hence the
     * property initializer.
     */
    private val searchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchResultObserver(this))

    override val mainViewModel: SubscriptionViewModel by viewModel()
    override val trendingViewModel: BillingViewModel by viewModel()

    override fun onViewReady() {
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_home)
            setOnMenuItemClickListener(ToolbarObserver(this@HomeFragment, 2))
            // The button turns itself unclickable before doing any work, and the block given to
            // k_2.f with 300L makes it clickable again, so repeated taps are ignored until that
            // block runs.
            setNavigationOnClickListener { view ->
                view.isClickable = false
                a_2.C(this@HomeFragment.requireActivity(), "full_utility", Runnable {
                    // The runnable can run after the fragment has lost its context; starting the
                    // activity is skipped then, because requireContext would throw.
                    if (context != null) {
                        startActivity(IntentActivity.createIntent(requireContext(), UtilityFragment::class.java))
                    }
                })
                EventLogger.logEvent(requireContext(), "click_utility", null)
                k_2.f(view, 300L) { view?.isClickable = true }
            }
        }

        binding.navigation.setOnItemSelectedListener(ConsentErrorListener(14, this, binding.navigation))
        binding.itemsList.adapter = trendingAdapter
        binding.recommendedList.adapter = recommendedAdapter

        k_2.g(binding.tvSeeAllRecommendedList) {
            a_2.C(requireActivity(), "full_packs", NavigationRunnable(this, 2))
            EventLogger.logEvent(requireContext(), "click_see_all_trending_list", null)
        }

        k_2.g(binding.edtSearchInput) {
            searchLauncher.launch(
                Intent(requireContext(), CommonEditTextActivity::class.java).apply {
                    // The current text is passed only when it is not null, so the editor opens
                    // with it filled in.
                    binding.edtSearchInput.text?.let { putExtra("arg_input", it) }
                })
        }

        k_2.g(binding.ivSearch) {
            // Only trimmed, non-empty text starts a search; blank input does nothing, but the
            // click is still logged.
            binding.edtSearchInput.text?.trim()?.toString()?.takeIf { it.isNotEmpty() }?.let {
                a_2.C(requireActivity(), "full_list", AdCallbackAdapter(10, this, it))
            }
            EventLogger.logEvent(
                requireContext(),
                "click_search_content",
                hashMapOf("type" to "button"))
        }

        binding.switchControl.setOnCheckedChangeListener(HideUnsupportedListener(this))

        if (adConfig.isUpdatable()) {
            a_2.B(
                requireActivity(),
                binding.adContainer,
                "banner_home"
            )
        } else {
            val hostActivity = requireActivity()
            // The shared instance is built on first use, here from the activity; the later check
            // reuses it.
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(hostActivity)
            }
            AdManager.instance!!.bannerAds().showBanner(
                hostActivity,
                binding.adContainer,
                "banner_home",
                false,
                AdPosition.BOTTOM
            )
        }

        // The shared ad manager is created on first use
        val context = requireContext()
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        val adManager = AdManager.instance!!
        // These placement names match the ones passed to a_2.C elsewhere in this fragment.
        adManager.loadInterstitial(requireActivity(), "full_list")
        adManager.loadInterstitial(requireActivity(), "full_packs")
        adManager.loadInterstitial(requireActivity(), "full_detail")
        adManager.loadInterstitial(requireActivity(), "full_utility")
    }

    override fun getMenuItem(): MenuItem? = binding.toolbar.menu.findItem(R.id.actionPremium)
    override fun reload() {

    }

    override fun hideProgress() {
        this.binding.shimmer.hideShimmer()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.contentUiModels.observe(viewLifecycleOwner, ToolbarObserver(this, 0))
        viewModel.menuItems.observe(viewLifecycleOwner, SearchResultObserver(this))
        viewModel.events.observe(viewLifecycleOwner, ToolbarObserver(this, 1))

        bindObservers()
    }

    override fun dismissDialogs() {
        binding.shimmer.startShimmer()
    }

    override fun onViewBound() {
        binding.also {
            it.viewModel = viewModel
        }
    }

    private fun onContentClick(it: ContentUiModel) {
        // A null loading value counts as not loading; clicks on empty items, or while loading is
        // true, are dropped and not logged.
        if (viewModel.loading.value != true && !it.isEmpty) {
            a_2.C(requireActivity(), "full_detail", OnceRunner(6, this, it))
            EventLogger.logEvent(
                requireContext(),
                "click_trending_list_item",
                hashMapOf("id" to it.id.toString()))
        }
    }

    override val rootView: View? get() = null
    override val layoutId: Int
        get() = R.layout.home_fragment

    companion object {
        const val defaultFlag: Int = 0
    }
}
