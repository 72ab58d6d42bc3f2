package app.packs

import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import ads.AppOpenAdManager
import adconfig.AdPosition
import app.ads.loadBanner
import app.ads.showInterstitial
import app.billing2.BillingViewModel
import app.binding.ItemsFragmentBinding
import app.config2.ContentMeta
import app.featuredialog.AdvancedFeatureDialog
import app.util.ContextHelper
import app.lifecycle.TrackingHelper
import app.rewards.RewardedAdsLauncher
import app.subscription.SubscriptionView
import app.subscription.SubscriptionViewModel
import app.ui.base.BindingFragment
import app.util.DbQueryHelper
import app.view.runAfter
import buildings.minecraft.pe.free.R
import mini.moon.ads.rewarded.model.MiniRewardRequest
import mini.moon.common.advancedfeature.AdvancedFeature
import app.ui.model.CategoryUiModel
import app.ui.model.ListItem
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class PacksFragment : BindingFragment<ItemsFragmentBinding, PacksViewModel>(),
    SubscriptionView {

    private val packsViewModel: PacksViewModel by viewModel()

    private val settings: ContentMeta by lazy {
        getKoin().get()
    }

    override fun getLayoutId(): Int = R.layout.packs_fragment

    override fun getViewModel(): PacksViewModel {
        return packsViewModel
    }

    /**
     * Lazy because requireActivity() only works once the fragment is attached. settings.version
     * becomes startPosition and settings.page becomes adFrequency.
     */
    private val adapter: PackAdapter by lazy {
        PackAdapter(requireActivity(), settings.version, settings.page, ::onItemClick)
    }

    private var selectedApp: CategoryUiModel? = null
    override val viewModel2: SubscriptionViewModel by viewModel()

    private val categoryViewModel: BillingViewModel by viewModel()

    override val controller: BillingViewModel
        get() = categoryViewModel

    override fun reload() {
        val value = packsViewModel
        value.packList.value = value.repository.getPacks()
    }

    override val anchorView: View?
        get() = null

    override val menuItem: MenuItem?
        get() = null

    private val billing: ContextHelper by lazy {
        getKoin().get()
    }

    override fun onViewReady() {
        val binding = getBinding()
        binding.toolbar.setNavigationOnClickListener {
            //Prevent click twice
            it.isClickable = false
            goBack()
            // Clicks are re-enabled 300 ms later, so a quick double tap cannot call goBack()
            // twice.
            it.runAfter(300L) {
                it?.isClickable = true
            }
        }
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Rows of type 1 and header rows span both columns
                return when (adapter.getItemViewType(position)) {
                    // 101 must stay equal to PackAdapter's TYPE_HEADER. Every other type takes one
                    // of the two columns.
                    1, 101 -> 2
                    else -> 1
                }
            }
        }
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        // Either branch may be the first to need AppOpenAdManager, so the singleton is created on
        // demand here and again below.
        if (!settings.isFree()) {
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = AppOpenAdManager(requireActivity())
            }
            AppOpenAdManager.instance!!.bannerAds()
                .show(requireActivity(), binding.adContainer, "banner_packs", false, AdPosition.BOTTOM)
        } else {
            loadBanner(requireActivity(), binding.adContainer, "banner_packs")
        }

        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(requireContext())
        }
        // Preloads the rewarded ad under "reward_advanced_feature", the same placement the
        // advanced-pack request uses in onItemClick.
        with(AppOpenAdManager.instance!!) {
            showFullList(requireActivity(), "full_list")
            rewardedAdManager.loadRewardedAd(requireActivity(), "reward_advanced_feature", null)
        }

        TrackingHelper.logScreen(requireContext(), "view_packs")
        TrackingHelper.logEvent(requireContext(), "view_packs", null)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed and are not
        // delivered to a dead binding.
        packsViewModel.packData.observe(viewLifecycleOwner, ::bindItems)
        bindObservers()
    }

    private fun bindItems(data: List<ListItem>) {
        adapter.submitList(data)
    }

    /**
     * Registration happens in a property initializer because an activity-result launcher must be
     * registered before the fragment reaches the started state.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Checks run in this order: ad, then advanced, then premium. An item flagged both advanced and
     * premium takes the rewarded path.
     */
    private fun onItemClick(item: CategoryUiModel) {
        if (item.isAd) {
            DbQueryHelper.openPlayStore(requireContext(), item.id)
        } else if (item.isAdvanced) {
            selectedApp = item
            RewardedAdsLauncher.launchRewardedAds(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                owner = viewLifecycleOwner,
                request = MiniRewardRequest(
                    "advanced_pack",
                    "reward_advanced_feature",
                    getString(mini.moon.common.R.string.advanced_feature_dialog_title),
                    getString(mini.moon.common.R.string.advanced_feature_dialog_message),
                    viewModel2.isPremium.value == true,
                ),
                launcher = activityLauncher,
            ) {
                refreshPurchaseState()
            }
        } else if (item.isPremium) {
            AdvancedFeatureDialog.show(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                owner = viewLifecycleOwner,
                feature = AdvancedFeature(
                    "premium_pack_" + item.id,
                    R.string.premium_pack_title,
                    R.string.premium_pack_message,
                    mini.moon.iapv4.R.drawable.ic_premium_purchase,
                    null,
                    buttonText = mini.moon.iapv4.R.string.common_upgrade,
                )
            ) {
                // Only a premium state after the dialog refreshes purchases. Any other outcome
                // shows the error.
                if (viewModel2.isPremium.value == true) {
                    refreshPurchaseState()
                } else {
                    showErrorDialog(getString(R.string.buy_content_error_message))
                }
            }
        } else {
            // The detail screen opens in the interstitial's callback. The click is logged at once
            // and does not wait for the ad.
            showInterstitial(requireActivity(), "full_list") {
                ContentDetailActivity.start(requireActivity(), item.id)
            }
            TrackingHelper.logEvent(requireContext(), "click_pack_item", mapOf("id" to item.id))
        }
    }
}
