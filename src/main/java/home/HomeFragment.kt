/*
 * Home screen that wires a toolbar, bottom navigation, two content lists, a search field, a switch
 * and banner and full-screen ads into one view. onViewReady attaches adapters and listeners, loads
 * the banner and preloads interstitials. observeViewModel connects the view model's LiveData
 * streams to observer objects. Most taps first call showInterstitial with a placement name and
 * hand it a Runnable that does the navigation. The binding is dereferenced with !!, so these
 * methods must run only while the view is bound.
 */
package home

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.actions.NavigationRunnable
import app.actions.UtilityFragment
import adconfig.AdPosition
import ads.AppOpenAdManager
import app.ads.loadBanner
import app.ads.showInterstitial
import app.lifecycle.TrackingHelper
import app.view.setSingleClickListener
import app.ui.base.BindingFragment
import app.billing2.BillingViewModel
import buildings.minecraft.pe.free.R
import callbacks.OpenSearchRunnable
import app.config.AdsConfig
import contentlist.ContentListAdapter
import app.binding.HomeFragmentBindingBase
import app.deferred.future.NativeAdOrNavigationListener
import mini.moon.common.edittext.CommonEditTextActivity
import mini.moon.core.presentation.ui.common.IntentActivity
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.config2.ContentMeta
import app.subscription.SubscriptionView
import app.subscription.SubscriptionViewModel
import tasks.OpenContentDetailRunnable

class HomeFragment : BindingFragment<HomeFragmentBindingBase, HomeViewModel>(), SubscriptionView {
    override val viewModel: HomeViewModel by viewModel()
    internal val adsConfig = inject<AdsConfig>()
    private val adConfig: ContentMeta by inject()
    /**
     * Built lazily on first access, which must happen while the fragment is attached, since
     * requireActivity throws otherwise. Its ad start position and interval come from the view
     * model's remote config, and item clicks go to onContentClick.
     */
    val recommendedAdapter: ContentListAdapter by lazy {
        ContentListAdapter(
            this.requireActivity(),
            viewModel.remoteConfigRepo.startAdPosition,
            viewModel.remoteConfigRepo.adItemInterval,
            false
        ) { this.onContentClick(it) }
    }

    /**
     * Takes its ad position and interval from the injected ContentMeta rather than remote config,
     * and is attached to itemsList, not recommendedList.
     */
    val trendingAdapter: RecommendedAppsAdapter by lazy {
        RecommendedAppsAdapter(
            this.requireActivity(),
            adConfig.homeStartAdPosition,
            adConfig.homeAdItemInterval,
            MenuClickHandler(this)
        )
    }

    /**
     * Registered in a property initializer, so registration happens during construction, as the
     * Activity Result API requires.
     */
    private val searchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchResultObserver(this))

    override val viewModel2: SubscriptionViewModel by viewModel()
    override val controller: BillingViewModel by viewModel()

    override fun onViewReady() {
        binding!!.toolbar.apply {
            inflateMenu(R.menu.menu_home)
            setOnMenuItemClickListener(ToolbarObserver(this@HomeFragment, 2))
            // The button turns itself unclickable before doing any work, and the block posted
            // with 300L makes it clickable again, so repeated taps are ignored until that
            // block runs.
            setNavigationOnClickListener { view ->
                view.isClickable = false
                // The context check runs when the ad flow finishes, and it keeps requireContext
                // from throwing if the fragment has been detached by then.
                showInterstitial(this@HomeFragment.requireActivity(), "full_utility", Runnable {
                    if (this@HomeFragment.context != null) {
                        startActivity(IntentActivity.createIntent(requireContext(), UtilityFragment::class.java))
                    }
                })
                TrackingHelper.trackEvent(requireContext(), "click_utility", null)
                view.postDelayed({ view?.isClickable = true }, 300L)
            }
        }

        binding!!.navigation.setOnNavigationItemSelectedListener(NativeAdOrNavigationListener(14, this, binding!!.navigation))
        binding!!.itemsList.adapter = trendingAdapter
        binding!!.recommendedList.adapter = recommendedAdapter

        binding!!.tvSeeAllRecommendedList.setSingleClickListener {
            showInterstitial(requireActivity(), "full_packs", NavigationRunnable(this, 2))
            TrackingHelper.trackEvent(requireContext(), "click_see_all_trending_list", null)
        }

        binding!!.edtSearchInput.setSingleClickListener {
            searchLauncher.launch(
                Intent(requireContext(), CommonEditTextActivity::class.java).apply {
                    // The current search text is passed as "arg_input", so the edit screen opens
                    // with it. Null text adds no extra.
                    binding!!.edtSearchInput.text?.let { putExtra("arg_input", it.toString()) }
                })
        }

        binding!!.ivSearch.setSingleClickListener {
            // The query is trimmed, so "  cat " becomes "cat". Blank or whitespace-only input
            // skips the interstitial and the search, but the click event is still tracked.
            binding!!.edtSearchInput.text?.trim()?.toString()?.takeIf { it.isNotEmpty() }?.let {
                showInterstitial(requireActivity(), "full_list", OpenSearchRunnable(this, it))
            }
            TrackingHelper.trackEvent(
                requireContext(),
                "click_search_content",
                hashMapOf("type" to "button"))
        }

        binding!!.switchControl.setOnCheckedChangeListener(HideUnsupportedListener(this))

        // The flag selects the banner loader. Only the else branch creates the shared ad manager,
        // and it uses the activity to do so.
        if (adConfig.isOtherCollapsibleBannersEnabled) {
            loadBanner(
                requireActivity(),
                binding!!.adContainer,
                "banner_home"
            )
        } else {
            val hostActivity = requireActivity()
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = AppOpenAdManager(hostActivity)
            }
            AppOpenAdManager.instance!!.bannerAdManager.loadBannerInto(
                hostActivity,
                binding!!.adContainer,
                "banner_home",
                false,
                AdPosition.BOTTOM
            )
        }

        // The shared ad manager is created on first use
        val context = requireContext()
        // If the else branch above already ran, the instance exists and this check does nothing.
        // Otherwise the instance is built from the context here.
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(context)
        }
        val adManager = AppOpenAdManager.instance!!
        // These placement names match the ones passed to showInterstitial elsewhere in this
        // fragment.
        adManager.loadFullAd(requireActivity(), "full_list")
        adManager.loadFullAd(requireActivity(), "full_packs")
        adManager.loadFullAd(requireActivity(), "full_detail")
        adManager.loadFullAd(requireActivity(), "full_utility")
    }

    override val menuItem: MenuItem? get() = binding?.toolbar?.menu?.findItem(R.id.actionPremium)
    override fun reload() {

    }

    /**
     * Stops the shimmer, and dismissDialogs starts it again.
     */
    fun hideProgress() {
        this.binding!!.shimmer.hideShimmer()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Observers are tied to viewLifecycleOwner. They are removed when the view is destroyed,
        // so they never write to a cleared binding. SearchResultObserver also serves as the search
        // launcher's result callback.
        viewModel.contentUiModels.observe(viewLifecycleOwner, ToolbarObserver(this, 0))
        viewModel.menuItems.observe(viewLifecycleOwner, SearchResultObserver(this))
        viewModel.events.observe(viewLifecycleOwner, ToolbarObserver(this, 1))

        // Subscription observers are bound after this fragment's own streams.
        SubscriptionView.SubscriptionViewBinder.bindObservers(this)
    }

    override fun dismissDialogs() {
        binding!!.shimmer.startShimmer()
    }

    override fun onViewBound() {
        binding!!.also {
            // Exposes the view model to the layout's data-binding expressions.
            it.viewModel = viewModel
        }
    }

    private fun onContentClick(it: ContentUiModel) {
        // Clicks are ignored while loading is true or the item is empty. A null loading value
        // counts as not loading, because the check compares with != true.
        if (viewModel.loading.value != true && !it.isEmpty) {
            showInterstitial(requireActivity(), "full_detail", OpenContentDetailRunnable(this, it))
            TrackingHelper.trackEvent(
                requireContext(),
                "click_trending_list_item",
                hashMapOf("id" to it.id.toString()))
        }
    }

    override val rootView: View? get() = null
    override fun getLayoutId(): Int = R.layout.home_fragment

    companion object {
        const val defaultFlag: Int = 0
    }
}
