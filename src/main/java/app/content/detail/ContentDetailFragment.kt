/*
 * Shows the detail screen for one content item, which the view model receives from the
 * "arg_content" argument. It binds the view model's LiveData to the views and forwards clicks on
 * favorite, download, cancel, play and the remaining-amount button to the view model, logging an
 * analytics event for each. It also loads a banner and preloads full-screen and rewarded ads. A
 * rewarded download passes through three chained activity-result launchers, which report the
 * reward and then the outcome screen back to the view model. As RatingPrompt and SubscriptionView,
 * it exposes its launch state and subscription and billing view models to the shared
 * SubscriptionViewBinder.
 */
package app.content.detail

import android.content.Context
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import ads.AppOpenAdManager
import adconfig.AdPosition
import app.binding.FragmentDetailBinding
import app.billing2.BillingViewModel
import app.config.LaunchState
import app.config2.ContentMeta
import app.ads.loadBanner
import app.ads.showInterstitial
import app.guide.GuideAdapter
import app.ui.model.GuideUiModel
import app.lifecycle.trackEvent
import app.lifecycle.trackScreenView
import app.rating.RatingPrompt
import app.rewards.RewardedAdsLauncher
import app.subscription.SubscriptionView
import app.subscription.SubscriptionViewModel
import app.ui.base.BindingFragment
import app.view.setSingleClickListener
import mini.moon.core.presentation.ui.common.IntentActivity
import repository.AppRepository
import app.launcher.LauncherFragment
import androidx.core.os.bundleOf
import buildings.minecraft.pe.free.R
import mini.moon.ads.rewarded.model.MiniRewardRequest
import mini.moon.ads.rewarded.model.MiniRewardStatus
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import mini.tools.minecraftbuildings.presentation.widget.DownloadView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.DateFormat
import java.util.Date

class ContentDetailFragment : BindingFragment<FragmentDetailBinding, ContentDetailViewModel>(), RatingPrompt,
    SubscriptionView {

    /**
     * Koin passes the parcelable stored under "arg_content" to the view model; it is null when the
     * fragment has no arguments or no such key, and navigateToContent writes the same key for the
     * next screen.
     */
    override val viewModel: ContentDetailViewModel by viewModel(
        parameters = { parametersOf(arguments?.getParcelable<Parcelable>("arg_content")) },
    )

    private val adsSettings by inject<ContentMeta>()

    private val lifecycleObserver by inject<AppRepository>()

    /**
     * Lazy because GuideAdapter needs the activity, which is only attached once the view is set
     * up; the first access is in onViewReady.
     */
    private val adapter: GuideAdapter by lazy { GuideAdapter(requireActivity()) }

    private val launchState by inject<LaunchState>()

    private val subscriptionModel: SubscriptionViewModel by viewModel()

    private val billingViewModel: BillingViewModel by viewModel()

    val billingRepository: AppRepository by inject()

    /**
     * Uses binding!!, so it may only be read while the view exists; rootView below instead yields
     * null once the binding is gone.
     */
    val downloadView: DownloadView get() = binding!!.downloadView

    override val rootView: View? get() = binding?.tvRemoveAds

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registers the repository's observer on the host activity's lifecycle, not the
        // fragment's, so it follows the activity's events.
        activity?.lifecycle?.addObserver(lifecycleObserver.lifecycleObserver)
    }

    override val ratingState: LaunchState get() = launchState
    override fun getMessageResId(): Int = R.string.common_uninstall_successful

    override val viewModel2: SubscriptionViewModel get() = subscriptionModel
    override val controller: BillingViewModel get() = billingViewModel

    override val menuItem: MenuItem? get() = null
    override fun getLayoutId(): Int = R.layout.content_detail_fragment

    override fun reload() {}

    /**
     * The remove-ads entry point only refreshes purchase state through the shared binder.
     */
    override fun startRemoveAdsFlow() = refreshPurchaseState()

    override fun onViewBound() {
        binding!!.setViewModel(viewModel)
    }

    override fun onViewReady() {
        super.onViewReady()
        val toolbar = binding!!.toolbar
        toolbar.setNavigationOnClickListener {
            goBack()
        }

        // Applies the colour from any content already loaded; bindContent applies it again on
        // every content change.
        viewModel.content.value?.let { content ->
            binding!!.background.backgroundTintList = ColorStateList.valueOf(content.backgroundColor)
        }

        binding!!.ivFavorite.setSingleClickListener {
            // Records the state the click moves to: with favoriteInfo null (not yet a favorite)
            // the value is "true". It is read before toggleFavorite runs.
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

        // Function references keep the widget free of view-model knowledge; each handler reads the
        // current content when it is clicked.
        downloadView.onClickDownload = ::downloadContent
        downloadView.onClickCancel = ::cancelDownload
        downloadView.onClickPlay = ::onClickPlay

        binding!!.favoriteIcon.setSingleClickListener(action = UninstallClickAction(this))
        binding!!.actionButton.setSingleClickListener {
            requestRewardedDownload()
            requireContext().trackEvent("detail_click_remain_amount", null)
        }

        binding!!.guideList.apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            adapter = this@ContentDetailFragment.adapter
        }

        if (adsSettings.isCollapsibleBannerEnabled) {
            loadBanner(requireActivity(), binding!!.adContainer, "banner_detail")
        } else {
            val hostActivity = requireActivity()
            // The shared ad manager is created on first use.
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = AppOpenAdManager(hostActivity)
            }
            AppOpenAdManager.getInstance(hostActivity).bannerAdManager.loadBannerInto(
                hostActivity,
                binding!!.adContainer,
                "banner_detail",
                false,
                AdPosition.BOTTOM,
            )
        }

        val context = requireContext()
        // Checked again because the collapsible-banner branch above never creates the manager, so
        // it may still be null here.
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(context)
        }
        val instance = AppOpenAdManager.getInstance(context)
        // These keys must match later use: "full_launcher" is shown by onClickPlay, and
        // "reward_install" is the ad named in requestRewardedDownload's MiniRewardRequest.
        instance.loadFullAd(requireActivity(), "full_launcher")
        instance.loadFullAd(requireActivity(), "full_guide")
        instance.rewardedAdManager.value.loadRewardedAd(requireActivity(), "reward_install", null)

        requireContext().trackScreenView("view_detail")
        requireContext().trackEvent("view_detail", null)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Every observer is tied to viewLifecycleOwner, so handlers stop once the view is
        // destroyed; this is what lets them use binding!! safely.
        viewModel.content.observe(viewLifecycleOwner, ::bindContent)
        viewModel.messageEvent.observe(viewLifecycleOwner, ::handleMessage)
        viewModel.downloadFinishedEvent.observe(viewLifecycleOwner, ::handleDownloadFinish)
        viewModel.uninstallEvent.observe(viewLifecycleOwner, ::handleUninstall)
        viewModel.closeEvent.observe(viewLifecycleOwner, ::handleClose)
        viewModel.limitedUsageCount.observe(viewLifecycleOwner, ::handleRemainAmount)
        viewModel.refreshEvent.observe(viewLifecycleOwner, ::handleRefresh)
        viewModel.guideItems.observe(viewLifecycleOwner, ::handleGuideItems)

        SubscriptionView.SubscriptionViewBinder.bindObservers(this)
    }

    private fun downloadContent() {
        val content = viewModel.content.value ?: return
        requireContext().trackEvent("click_content_download", content.toIdMap())
        // Connectivity counts as missing when the service cast fails, when there is no active
        // network, or when it is neither connected nor connecting; then only the error dialog and
        // event occur and no download is requested.
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connectivityManager?.activeNetworkInfo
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
                viewModel.requestDownloadContent()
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
        // Navigation runs in the interstitial's callback, so the content value is read again at
        // that moment rather than at click time.
        showInterstitial(requireActivity(), "full_launcher") {
            navigateToContent(viewModel.content.value)
        }
    }

    private fun bindContent(content: ContentUiModel?) {
        // Null content is ignored and the previous values stay on screen.
        content ?: return
        binding!!.background.backgroundTintList = ColorStateList.valueOf(content.backgroundColor)
        // A null size or timestamp sets the text to null and clears the field; the timestamp is
        // read as epoch milliseconds and formatted with the default locale's date style.
        binding!!.sizeText.text = content.fileSize?.let { getString(R.string.content_list_item_size, it) }
        binding!!.updatedText.text = content.timestamp?.let { DateFormat.getDateInstance().format(Date(it)) }
    }

    private fun handleGuideItems(items: List<GuideUiModel>) {
        adapter.submitList(items)
    }

    private fun handleMessage(event: String?) {
        // Skipped when the fragment is detached, since a toast needs a context.
        context?.let { Toast.makeText(it, event, Toast.LENGTH_SHORT).show() }
    }

    private fun handleUninstall(event: Unit) {
        context?.let { Toast.makeText(it, R.string.common_uninstall_successful, Toast.LENGTH_SHORT).show() }
    }

    private fun handleClose(event: Unit) {
        goBack()
    }

    private fun handleRefresh(event: Unit) {
        // Rebinds from the current value before running OnUnlockAction on this fragment.
        bindContent(viewModel.content.value)
        OnUnlockAction(this).invoke()
    }

    /**
     * Opens the install screen with the map.
     */
    private fun navigateToContent(content: ContentUiModel?) {
        startActivity(IntentActivity.createIntent(requireContext(), LauncherFragment::class.java, bundleOf("arg_content" to content)))
    }

    /**
     * Delegates to the shared binder, which reads this fragment through its SubscriptionView
     * properties.
     */
    private fun refreshPurchaseState() = SubscriptionView.SubscriptionViewBinder.refreshPurchaseState(this)

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created. A null result stops here; otherwise the view model learns
     * the reward first, then a result screen opens in the success or error launcher.
     */
    val rewardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val reward = RewardedAdsLauncher.rewardResult(it) ?: return@registerForActivityResult
        viewModel.onRewardResult(reward)
        val screen = RewardedAdsLauncher.resultScreen(requireContext(), "download", reward, viewModel.content.value?.name.orEmpty())
        (if (reward.status == MiniRewardStatus.SUCCESS) rewardSuccessLauncher else rewardErrorLauncher).launch(screen)
    }

    /**
     * Both follow-up launchers only report the closed result screen back to the view model.
     */
    val rewardSuccessLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onRewardSuccess()
    }

    val rewardErrorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onRewardError()
    }

    /**
     * The first two values name the placement and the ad key, and the title and message come from
     * resources.
     */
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
                if (viewModel.downloadRewardAmount > 1) {
                    getString(
                        R.string.reward_amount_message_plural,
                        viewModel.downloadRewardAmount,
                    )
                } else {
                    getString(
                        R.string.reward_amount_message_singular,
                        viewModel.downloadRewardAmount,
                    )
                },
                viewModel2.showAds.value == true,
            ),
            rewardLauncher,
        ) {
            // The trailing callback refreshes purchase state through the shared binder.
            refreshPurchaseState()
        }
    }

    private fun handleDownloadFinish(event: Unit) {
        // Rebinds from the latest value first, so size and date reflect the finished download
        // before the reward prompt opens.
        bindContent(viewModel.content.value)
        // Sent when no free download is left: the rewarded ad offers more.
        requestRewardedDownload()
    }

    private fun handleRemainAmount(amount: Int) {
        // Converted to a string because setText with an Int would be read as a resource id.
        binding!!.actionButton.setText(amount.toString())
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
