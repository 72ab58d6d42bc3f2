package app.content.detail

import android.content.Context
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.a_2
import androidx.lifecycle.k_2
import androidx.navigation.fragment.findNavController
import ads.AppOpenAdManager
import adconfig.AdPosition
import app.binding.FragmentDetailBinding
import app.billing2.BillingViewModel
import app.config.LaunchState
import app.config2.ContentMeta
import app.content.guide.GuideAdapter
import app.content.guide.Item
import app.content.helperguide.HelperGuideDirections
import app.lifecycle.trackEvent
import app.lifecycle.trackScreenView
import app.observer.LifecycleObserverHolder
import app.purchase.PurchaseRepository
import app.rating.RatingPrompt
import app.rewards.RewardedAdsLauncher
import app.subscription.SubscriptionView
import app.subscription.SubscriptionViewModel
import app.ui.base.BindingFragment
import buildings.minecraft.pe.free.R
import mini.moon.ads.rewarded.model.MiniRewardRequest
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import mini.tools.minecraftbuildings.presentation.widget.DownloadView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ContentDetailFragment : BindingFragment<FragmentDetailBinding, ContentDetailViewModel>(), RatingPrompt,
    SubscriptionView {

    /**
     * The "arg_content" argument is passed to the view model as is; with no arguments the
     * parameter is null.
     */
    override val viewModel: ContentDetailViewModel by viewModel(
        parameters = { parametersOf(arguments?.getParcelable<Parcelable>("arg_content")) },
    )

    private val adsSettings by inject<ContentMeta>()

    private val lifecycleObserver by inject<LifecycleObserverHolder>()

    /**
     * Lazy because requireActivity() throws until the fragment is attached.
     */
    private val adapter: GuideAdapter by lazy { GuideAdapter(requireActivity(), 21) }

    private val adManager by inject<LaunchState>()

    private val subscriptionModel: SubscriptionViewModel by viewModel()

    private val progressViewModel: BillingViewModel by viewModel()

    private val purchaseRepository: PurchaseRepository by inject()

    /**
     * Valid only while the view binding exists; touching it after the view is destroyed throws.
     */
    val downloadView: DownloadView get() = binding!!.downloadView

    override val sizeTextView: View get() = binding!!.tvRemoveAds
    override val appOpenAdProvider: LaunchState get() = adManager

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered on the host activity's lifecycle, so the observer follows the activity rather
        // than this fragment's view.
        activity?.lifecycle?.addObserver(lifecycleObserver.observer)
    }

    override val subscriptionViewModel: SubscriptionViewModel get() = subscriptionModel
    override val billingViewModel: BillingViewModel get() = progressViewModel

    override val uninstallMessageRes: Int get() = R.string.common_uninstall_successful
    override val menuItem: MenuItem? get() = null
    override val layoutId: Int get() = R.layout.content_detail_fragment

    override fun onUninstallSuccess() {}

    override fun bindVariables() {
        binding!!.viewModel = viewModel
    }

    override fun setupViews() {
        val toolbar = binding!!.toolbar
        toolbar.setNavigationOnClickListener {
            safeNavigateUp()
            toolbar.hideKeyboard()
        }

        // Navigates only when the content has a non-empty guide URL; otherwise the tap does
        // nothing.
        k_2.g(binding!!.titleText) {
            val helpUrl = viewModel.content.value?.guideUrl
            if (!helpUrl.isNullOrEmpty()) {
                findNavController().safeNavigate(HelperGuideDirections.actionToHelperGuide(helpUrl))
            }
        }

        // Applies the tint from content that is already loaded; bindContent applies it again
        // whenever the observer delivers.
        viewModel.content.value?.let { content ->
            binding!!.background.backgroundTintList = ColorStateList.valueOf(content.backgroundColor)
        }

        k_2.g(binding!!.ivFavorite) {
            // favoriteInfo == null means the item is not yet a favorite, so this records the state
            // the click is about to set: "true" when adding. It is read before toggleFavorite so
            // the event sees the pre-toggle value.
            val isFavorite = viewModel.content.value?.let { content -> (content.favoriteInfo == null).toString() }.orEmpty()
            requireContext().trackEvent(
                "click_content_favorite",
                viewModel.content.value?.toIdMap()?.apply {
                    put("is_favorite", isFavorite)
                    put("screen", "detail")
                },
            )
            viewModel.toggleFavorite()
        }

        downloadView.onClickDownload = ::downloadContent
        downloadView.onClickCancel = ::cancelDownload
        downloadView.onClickPlay = ::onClickPlay

        k_2.g(binding!!.ivUninstall) {
            showUninstallDialog()
        }
        k_2.g(binding!!.tvRemainAmount) {
            requestRewardedDownload()
            requireContext().trackEvent("detail_click_remain_amount", null)
        }

        binding!!.guideList.apply {
            adapter = this@ContentDetailFragment.adapter
        }

        if (adsSettings.isFree()) {
            a_2.B(requireActivity(), binding!!.adContainer, "banner_detail")
        } else {
            val hostActivity = requireActivity()
            // The shared ad manager is created on first use.
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = AppOpenAdManager(hostActivity)
            }
            AppOpenAdManager.instance!!.bannerAdManager.loadBanner(
                hostActivity,
                binding!!.adContainer,
                "banner_detail",
                false,
                AdPosition.BOTTOM,
            )
        }

        val context = requireContext()
        // Checked again here because the free branch above never creates the shared manager, and
        // the preloads below need it on both paths.
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(context)
        }
        val instance = AppOpenAdManager.instance!!
        // Preloads the placements used later: "full_launcher" by onClickPlay and "reward_install"
        // by the rewarded request.
        instance.loadFullAd(requireActivity(), "full_launcher")
        instance.loadFullAd(requireActivity(), "full_guide")
        instance.rewardedAdManager.loadAd(requireActivity(), "reward_install", null)

        requireContext().trackScreenView("view_detail")
        requireContext().trackEvent("view_detail", null)
    }

    override fun observeData() {
        super.observeData()

        viewModel.content.observe(viewLifecycleOwner, ::bindContent)
        viewModel.messageEvent.observe(viewLifecycleOwner, ::handleMessage)
        viewModel.downloadFinishedEvent.observe(viewLifecycleOwner, ::handleDownloadFinish)
        viewModel.uninstallEvent.observe(viewLifecycleOwner, ::handleUninstall)
        viewModel.closeEvent.observe(viewLifecycleOwner, ::handleClose)
        viewModel.remainAmount.observe(viewLifecycleOwner, ::handleRemainAmount)
        viewModel.refreshEvent.observe(viewLifecycleOwner, ::handleRefresh)
        viewModel.guideItems.observe(viewLifecycleOwner, ::handleGuideItems)

        observePurchaseState()
    }

    private fun downloadContent() {
        // Without loaded content nothing is tracked or downloaded.
        val content = viewModel.content.value ?: return
        requireContext().trackEvent("click_content_download", content.toIdMap())
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connectivityManager?.activeNetworkInfo
        // No ConnectivityManager or no active network is treated as offline; a connecting network
        // counts as online.
        val isConnect = networkInfo != null && networkInfo.isConnectedOrConnecting
        when {
            !isConnect -> {
                showDialog(R.string.network_error_title, R.string.network_error_message)
                requireContext().trackEvent(
                    "error_content_download",
                    content.toIdMap().apply {
                        put("message", getString(R.string.network_error_message))
                    },
                )
            }

            else -> {
                viewModel.downloadContent()
            }
        }
    }

    private fun cancelDownload() {
        viewModel.cancelDownload()
        requireContext().trackEvent(
            "click_content_cancel_download",
            viewModel.content.value?.toIdMap(),
        )
    }

    private fun onClickPlay() {
        requireContext().trackEvent(
            "click_content_play",
            viewModel.content.value?.toIdMap(),
        )
        // Navigation runs in the callback after the full-screen ad, and reads the content at that
        // moment, which may be null.
        a_2.C(requireActivity(), "full_launcher") {
            navigateToContent(viewModel.content.value)
        }
    }

    private fun bindContent(content: ContentUiModel?) {
        content ?: return
        binding!!.background.backgroundTintList = ColorStateList.valueOf(content.backgroundColor)
    }

    private fun handleGuideItems(items: List<Item>) {
        adapter.submitList(items)
    }

    private fun handleMessage(event: Int) {
        // Skipped when the fragment is detached, since a toast needs a context.
        context?.let { Toast.makeText(it, event, Toast.LENGTH_SHORT).show() }
    }

    private fun handleUninstall(event: Unit) {
        context?.let { Toast.makeText(it, R.string.common_uninstall_successful, Toast.LENGTH_SHORT).show() }
    }

    private fun handleClose(event: Unit) {
        safeNavigateUp()
    }

    private fun handleRefresh(event: Unit) {
        bindContent(viewModel.content.value)
    }

    /**
     * Activity result launchers must be registered before the fragment reaches STARTED, which is
     * why they are property initializers rather than being created in a click handler.
     */
    val rewardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onRewardResult(it)
    }

    val rewardSuccessLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onRewardSuccess()
    }

    val rewardErrorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onRewardError()
    }

    fun requestRewardedDownload() {
        RewardedAdsLauncher.launchRewardedAds(
            requireContext(),
            childFragmentManager,
            viewLifecycleOwner,
            MiniRewardRequest(
                "download",
                "reward_install",
                getString(
                    R.string.reward_amount_title,
                ),
                if (viewModel.remainingDownloads > 1) {
                    getString(
                        R.string.reward_amount_message_plural,
                        viewModel.remainingDownloads,
                    )
                } else {
                    getString(
                        R.string.reward_amount_message_singular,
                        viewModel.remainingDownloads,
                    )
                },
                subscriptionViewModel.isAdVisible().value == true,
            ),
            rewardLauncher,
        ) {
            // The purchase state is reread once the rewarded flow calls back.
            refreshPurchaseState()
        }
    }

    private fun handleDownloadFinish(event: Unit) {
        bindContent(viewModel.content.value)
    }

    private fun handleRemainAmount(amount: Int) {
        binding!!.tvRemainAmount.text = amount.toString()
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
