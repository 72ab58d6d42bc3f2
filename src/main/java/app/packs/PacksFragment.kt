/*
 * Shows the packs grid with banner and full-screen ads and decides what a pack tap does. An ad
 * item opens its store page, an advanced pack needs a rewarded ad, a premium pack needs a
 * purchase, and any other pack opens its content list after an interstitial. Pack data flows from
 * the repository into packsViewModel.packData, and that LiveData's observer hands it to
 * PackAdapter. The rewarded path spans two callbacks: onItemClick stores selectedPack and launches
 * the ad through activityLauncher, and handleActivityResult later reads the pack back to unlock
 * and reopen it.
 */
package app.packs

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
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
import app.rewarded.toTheGetPremiumScreen
import app.subscription.SubscriptionView
import app.subscription.SubscriptionViewModel
import app.ui.base.BindingFragment
import app.content.ContentCategory
import contentlist.openContentList
import app.view.runAfter
import buildings.minecraft.pe.free.R
import mini.moon.ads.rewarded.model.MiniRewardRequest
import mini.moon.ads.rewarded.model.MiniRewardStatus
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

    override val viewModel: PacksViewModel
        get() = packsViewModel

    /**
     * Lazy because requireActivity() only works once the fragment is attached.
     */
    private val adapter: PackAdapter by lazy {
        PackAdapter(requireActivity(), settings.startAdPosition, settings.adItemInterval, ::onItemClick)
    }

    /**
     * Holds the advanced pack from the launch of the rewarded flow until its activity result
     * arrives; a result that arrives while this is null is ignored.
     */
    private var selectedPack: CategoryUiModel? = null
    override val viewModel2: SubscriptionViewModel by viewModel()

    private val billingViewModel: BillingViewModel by viewModel()

    override val controller: BillingViewModel
        get() = billingViewModel

    /**
     * Reassigning packData triggers the observer set in observeViewModel, which passes the list to
     * the adapter, so a newly unlocked pack shows up in the grid.
     */
    override fun reload() {
        packsViewModel.packData.value = packsViewModel.repository.getPacks()
    }

    override val rootView: View?
        get() = null

    override val menuItem: MenuItem?
        get() = null

    override fun startRemoveAdsFlow() {
        SubscriptionView.SubscriptionViewBinder.refreshPurchaseState(this)
    }

    private val contextHelper: ContextHelper by lazy {
        getKoin().get()
    }

    override fun onViewReady() {
        val binding = binding!!
        binding.toolbar.setNavigationOnClickListener {
            //Prevent click twice
            it.isClickable = false
            goBack()
            // The button is enabled again 300 ms later, so repeated taps within that window call
            // goBack only once.
            it.runAfter(300L) {
                it?.isClickable = true
            }
        }
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Rows of type 1 and header rows span both columns
                return when (adapter.getItemViewType(position)) {
                    // Every other type takes one of the two columns.
                    1, PackAdapter.TYPE_HEADER -> 2
                    else -> 1
                }
            }
        }
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        // With the collapsible banner disabled, the banner goes through the shared
        // AppOpenAdManager's bannerAdManager; otherwise loadBanner places it. Both paths use the
        // "banner_packs" placement.
        if (!settings.isCollapsibleBannerEnabled) {
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = AppOpenAdManager(requireActivity())
            }
            AppOpenAdManager.instance!!.bannerAdManager
                .loadBannerInto(requireActivity(), binding.adContainer, "banner_packs", false, AdPosition.BOTTOM)
        } else {
            loadBanner(requireActivity(), binding.adContainer, "banner_packs")
        }

        // This check creates the manager only when the branch above did not, which happens when
        // the collapsible banner is enabled.
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(requireContext())
        }
        with(AppOpenAdManager.instance!!) {
            // Preloads the "full_list" interstitial that plays when a plain pack is tapped, and
            // the "reward_advanced_feature" ad that the rewarded request names.
            loadFullAd(requireActivity(), "full_list")
            rewardedAdManager.value.loadRewardedAd(requireActivity(), "reward_advanced_feature", null)
        }

        TrackingHelper.trackScreenView(requireContext(), "view_packs")
        TrackingHelper.trackEvent(requireContext(), "view_packs", null)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and start again with a new view.
        packsViewModel.packData.observe(viewLifecycleOwner, ::bindItems)
        SubscriptionView.SubscriptionViewBinder.bindObservers(this)
    }

    private fun bindItems(data: List<ListItem>) {
        adapter.submitListWithAds(data)
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * A granted reward unlocks the selected advanced pack where PackRepository reads it, refreshes
     * the list, opens the pack and shows the success screen; a failed ad shows the error screen.
     */
    private fun handleActivityResult(result: ActivityResult) {
        // A result that carries no reward, or that arrives with no selected pack, is dropped
        // before any result screen is shown.
        val reward = RewardedAdsLauncher.rewardResult(result) ?: return
        val item = selectedPack ?: return
        if (reward.status == MiniRewardStatus.SUCCESS) {
            // The key includes the pack id; for example, id "7" gives
            // "pref_is_done_advanced_pack_7".
            contextHelper.getPrefs().edit().putBoolean("pref_is_done_advanced_pack_${item.id}", true).apply()
            reload()
            // Clearing isAdvanced makes the re-entry skip the rewarded branch, so the pack opens
            // without another ad unless it is also premium.
            onItemClick(item.copy(isAdvanced = false))
        }
        // Runs after both success and failure, passing the reward along so the screen can show its
        // status.
        startActivity(RewardedAdsLauncher.resultScreen(requireContext(), "advanced_pack", reward, item.name))
    }

    /**
     * The flags are checked in the order isAd, isAdvanced, isPremium, so an item with several
     * flags set takes the first branch that matches.
     */
    private fun onItemClick(item: CategoryUiModel) {
        if (item.isAd) {
            TrackingHelper.openPlayStore(requireContext(), item.id)
        } else if (item.isAdvanced) {
            selectedPack = item
            // The last argument of the request tells the launcher whether the user is already
            // premium; the trailing lambda refreshes the purchase state.
            RewardedAdsLauncher.launchRewardedAds(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                lifecycleOwner = viewLifecycleOwner,
                rewardRequest = MiniRewardRequest(
                    "advanced_pack",
                    "reward_advanced_feature",
                    getString(mini.moon.common.R.string.advanced_feature_dialog_title),
                    getString(mini.moon.common.R.string.advanced_feature_dialog_message),
                    viewModel2.premiumStatus.value == true,
                ),
                activityResultLauncher = activityLauncher,
            ) {
                SubscriptionView.SubscriptionViewBinder.refreshPurchaseState(this)
            }
        } else if (item.isPremium) {
            // The feature key joins "premium_pack_" with the pack id; for example, id "5" gives
            // "premium_pack_5".
            AdvancedFeatureDialog.show(
                context = requireContext(),
                fm = childFragmentManager,
                viewLifecycleOwner = viewLifecycleOwner,
                feature = AdvancedFeature(
                    "premium_pack_" + item.id,
                    titleRes = R.string.premium_pack_title,
                    messageRes = R.string.premium_pack_message,
                    iconRes = mini.moon.iapv4.R.drawable.ic_premium_purchase,
                    price = null,
                    actionRes = mini.moon.iapv4.R.string.common_upgrade,
                )
            ) {
                // Only a premium state after the dialog refreshes purchases and opens the pack. Any
                // other outcome opens the paywall and shows the error.
                if (viewModel2.premiumStatus.value == true) {
                    SubscriptionView.SubscriptionViewBinder.refreshPurchaseState(this)
                    // This branch is reached only when isAd and isAdvanced are false, so once
                    // isPremium is also cleared the re-entry takes the final branch and opens the
                    // content list.
                    onItemClick(item.copy(isPremium = false))
                } else {
                    requireActivity().toTheGetPremiumScreen()
                    showErrorDialog(getString(R.string.buy_content_error_message))
                }
            }
        } else {
            // The category's list opens in the interstitial's callback. The click is logged at once
            // and does not wait for the ad.
            showInterstitial(requireActivity(), "full_list") {
                // The pack id must equal the string form of some ContentCategory id; for example,
                // category id 3 matches item id "3". first throws if no category matches.
                openContentList(ContentCategory.values().first { it.id.toString() == item.id }.key, item.name)
            }
            TrackingHelper.trackEvent(requireContext(), "click_pack_item", hashMapOf("id" to item.id))
        }
    }
}
