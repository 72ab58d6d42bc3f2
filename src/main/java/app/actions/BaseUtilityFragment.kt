/*
 * Builds the utility screen as a list of rows for account type, remove ads, more apps, rate,
 * share, policy and privacy settings, and rebuilds that list whenever the premium or show-ads
 * billing flag changes. onViewReady attaches UtilityAdapter to the RecyclerView, loads a bottom
 * banner by one of two routes and logs the screen view. observeViewModel then re-submits
 * buildItems on each billing change. Row taps come back from the adapter as string tags and are
 * handled in onItemClickListener, and a privacy settings tap rebuilds the list once the consent
 * form closes. Subclasses may append rows through getExtraItems. Several members cast this to
 * UtilityFragment to reach the billing state, so the concrete fragment must be one.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration

import com.google.android.ump.UserMessagingPlatform

import mini.moon.core.R
import corebinding.BaseUtilityFragmentBinding
import mini.moon.core.presentation.ui.common.IntentActivity

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.ui.base.BindingFragment
import app.ui.base.BaseViewModel
import app.ui.common.BaseScreen
import app.config.AdsConfig
import app.config.LaunchState
import app.billing2.BillingViewModel
import app.recommendation.RecommendationRepository
import app.subscription.SubscriptionView
import app.subscription.SubscriptionViewBinder
import app.core.MiniMoonApp
import app.rating2.RateAppBottomSheet
import app.moreapps.MoreAppsFragment
import app.lifecycle.trackEvent as logEvent
import app.lifecycle.trackScreenView as logScreenView
import app.view.runAfter
import app.utils.openLink
import app.utils.shareApp
import ads.AppOpenAdManager
import ads.consent.ConsentFormDismissListener
import ads.consent.ConsentManager
import ads.consent.ConsentStatus
import ads.consent.ConsentStatusProvider
import adconfig.AdPosition

/**
 * Exposes the Koin-provided BaseViewModel as its view model and BillingViewModel as the
 * SubscriptionView controller.
 */
abstract class BaseUtilityFragment<V : BaseScreen> :
    BindingFragment<BaseUtilityFragmentBinding, BaseViewModel>(), SubscriptionView {

    private val recommendationRepository: RecommendationRepository by inject()

    private val launchState: LaunchState by inject()

    private val baseViewModel: BaseViewModel by viewModel()

    /**
     * Lazy because requireActivity only succeeds once the fragment is attached; the adapter
     * reports each tapped row by passing its tag to onItemClickListener.
     */
    val utilityAdapter: UtilityAdapter by lazy {
        UtilityAdapter(requireActivity(), ::onItemClickListener)
    }

    private val adsConfig: AdsConfig by inject()

    private val billingViewModel: BillingViewModel by viewModel()

    override val viewModel: BaseViewModel
        get() {
            return baseViewModel
        }
    /**
     * Final, so every subclass keeps this same billing view model as its controller.
     */
    final override val controller: BillingViewModel
        get() {
            return billingViewModel
        }

    override fun onViewReady() {
        val binding = binding!!
        // With no item animator, replacing the whole rebuilt list updates the rows without
        // animating each change.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.adapter = utilityAdapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.toolbar.setNavigationOnClickListener {
            // Block repeated clicks until the delay has passed
            it.isClickable = false
            goBack()
            // Clicks on the navigation icon become possible again 300 ms after the tap.
            it.runAfter(300L) {
                it?.isClickable = true
            }
        }
        // Both routes fill adContainer under the "banner_utility" placement. The app-level loader
        // is used when collapsible banners are on; otherwise the shared AppOpenAdManager loads a
        // bottom-positioned banner.
        if (adsConfig.isCollapsibleBannerEnabled) {
            app.ads.loadBanner(
                requireActivity(),
                binding.adContainer,
                "banner_utility"
            )
        } else {
            val activity = requireActivity()
            // The AppOpenAdManager singleton is created on first need from this activity and
            // reused after that.
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = AppOpenAdManager(activity)
            }
            AppOpenAdManager.instance!!
                .bannerAdManager.loadBannerInto(
                    activity,
                    binding.adContainer,
                    "banner_utility",
                    false,
                    AdPosition.BOTTOM
                )
        }
        // The same name is logged twice, once as a screen view and once as a plain event.
        requireContext().logScreenView("view_utility")
        requireContext().logEvent("view_utility", null)
    }

    /**
     * Either flag changing rebuilds and re-submits every row, not only the row that depends on it.
     */
    final override fun observeViewModel() {
        super.observeViewModel()
        val utilityFragment = this as UtilityFragment
        utilityFragment.billingState.isPremium.observe(viewLifecycleOwner) {
            utilityAdapter.submitList(buildItems())
        }
        utilityFragment.billingState.isShowAds.observe(viewLifecycleOwner) {
            utilityAdapter.submitList(buildItems())
        }
        SubscriptionViewBinder.bindObservers(utilityFragment)
    }

    final override fun getLayoutId(): Int {
        return R.layout.base_utility_fragment
    }

    /**
     * Rows are added in this order: account type, remove ads (only while ads show), more apps (if
     * enabled), rate, share, policy, privacy settings (when allowed), then any extras. A null
     * LiveData value counts as false. For example, a premium user with ads hidden, more apps off
     * and no consent row gets four rows: account, rate, share and policy.
     */
    fun buildItems(): ArrayList<UtilityUiModel> {
        val utilityFragment = this as UtilityFragment
        val isPremium = utilityFragment.billingState.isPremium.value == true
        val isShowAds = utilityFragment.billingState.isShowAds.value == true
        val utilityItems = ArrayList<UtilityUiModel>()
        utilityItems.add(
            UtilityUiModel(
                iconRes = R.drawable.ic_baseline_account_circle_24,
                text = this.getString(
                    R.string.common_account_type,
                    if (isPremium) this.getString(R.string.account_premium)
                    else this.getString(R.string.account_basic)
                ),
                tag = "account_type"
            )
        )
        if (isShowAds) {
            utilityItems.add(
                UtilityUiModel(
                    iconRes = R.drawable.ic_baseline_remove_moderator_24,
                    text = this.getString(mini.moon.iapv4.R.string.remove_ads),
                    tag = "remove_ads"
                )
            )
        }
        if (adsConfig.isMoreAppsEnabled) {
            utilityItems.add(
                UtilityUiModel(
                    iconRes = R.drawable.ic_more_app,
                    text = this.getString(mini.moon.recommendation.R.string.title_more_app),
                    tag = "recommendation"
                )
            )
        }
        utilityItems.addAll(
            listOf(
                UtilityUiModel(
                    iconRes = R.drawable.ic_star_rate,
                    text = this.getString(R.string.home_rate_us),
                    tag = "rate"
                ),
                UtilityUiModel(
                    iconRes = R.drawable.ic_share,
                    text = this.getString(R.string.home_share),
                    tag = "share"
                ),
                UtilityUiModel(
                    iconRes = R.drawable.ic_privacy,
                    text = this.getString(R.string.privacy_policy),
                    tag = "policy"
                )
            )
        )
        val context = requireContext()
        // Delegating to ConsentStatusProvider lazily means the status is read only when the &&
        // chain below reaches it, that is, when manual consent is enabled.
        val consentStatus by lazy(ConsentStatusProvider(context))
        // The privacy settings entry depends on remote config, consent state and form availability
        val isManualConsentEnabled = !ConsentManager.isConsentDisabled() &&
                ConsentManager.configProvider.getBoolean("gdpr_is_disabled_consent_form_manual") != true
        // The row appears only when consent is not disabled globally, the remote flag is not true
        // (null counts as enabled), the status is NONE or NON_PERSONALIZED, and the consent form
        // is available.
        if (isManualConsentEnabled &&
            (consentStatus == ConsentStatus.NONE || consentStatus == ConsentStatus.NON_PERSONALIZED) &&
            UserMessagingPlatform.getConsentInformation(context).isConsentFormAvailable
        ) {
            utilityItems.add(
                UtilityUiModel(
                    iconRes = R.drawable.ic_privacy_settings,
                    text = this.getString(R.string.common_privacy_settings),
                    tag = "privacy_settings"
                )
            )
        }
        // A null or empty extras list adds nothing.
        getExtraItems()?.takeIf { it.isNotEmpty() }?.let {
            utilityItems.addAll(it)
        }
        return utilityItems
    }

    /**
     * Hook for subclasses to append rows after the built-in ones; the default adds none.
     */
    open fun getExtraItems(): List<UtilityUiModel>? {
        return null
    }

    /**
     * Each handled tag performs its action and then logs a click event; an unknown tag returns
     * without doing anything.
     */
    open fun onItemClickListener(tag: String) {
        when (tag) {
            "account_type" -> {
                val utilityFragment = this as UtilityFragment
                val isPremium = utilityFragment.billingState.isPremium.value == true
                requireContext().logEvent(
                    "click_account_type",
                    mapOf("isPremium" to isPremium.toString())
                )
                // Both this row and remove_ads go through refreshPurchaseState; this one also logs
                // whether the user was premium at the moment of the tap.
                SubscriptionViewBinder.refreshPurchaseState(utilityFragment)
            }
            "share" -> {
                // The external launch is recorded before the share chooser opens.
                launchState.markExternalLaunch()
                requireContext().shareApp(
                    this.getString(R.string.app_name)
                )
                requireContext().logEvent("click_share", null)
            }

            "rate" -> {
                // Services are registered before the rating sheet is shown. The sheet appears only
                // while the fragment is added and not detached, but the click is logged either
                // way.
                MiniMoonApp.instance!!.registerServices()
                val appName = getString(R.string.app_name)
                if (isAdded && !isDetached) {
                    RateAppBottomSheet.Factory.newInstance("", appName, null).show(
                        childFragmentManager, "RateAppBottomSheetFragment"
                    )
                }
                requireContext().logEvent("click_rate", null)
            }
            "policy" -> {
                val context = requireContext()
                MiniMoonApp.instance!!.onOpenPrivacyPolicy()
                // When no activity can handle the VIEW intent, startActivity throws and a toast is
                // shown instead; the event is still logged.
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy"))
                    )
                } catch (e: Exception) {
                    Toast.makeText(context, "No apps can perform this action.", Toast.LENGTH_SHORT).show()
                }
                requireContext().logEvent("click_policy", null)
            }

            "recommendation" -> {
                // Opens MoreAppsFragment inside IntentActivity when in-app mode is set, otherwise
                // sends moreAppsLink to openLink.
                if (adsConfig.isMoreAppsInApp) {
                    startActivity(
                        IntentActivity.createIntent(requireContext(), MoreAppsFragment::class.java)
                    )
                } else {
                    requireContext().openLink(adsConfig.moreAppsLink)
                }
                requireContext().logEvent("click_more_apps", null)
            }

            "remove_ads" -> {
                SubscriptionViewBinder.refreshPurchaseState(this as UtilityFragment)
                requireContext().logEvent(
                    "click_premium",
                    mapOf("page" to "utility")
                )
            }

            "privacy_settings" -> {
                val activity = requireActivity()
                // Rebuilding the rows after dismissal lets the privacy settings row follow the new
                // consent status.
                val onDismissed = Runnable {
                    utilityAdapter.submitList(buildItems())
                }
                val isConsentFormAvailable =
                    UserMessagingPlatform.getConsentInformation(activity).isConsentFormAvailable
                activity.logEvent(
                    "view_gdpr_consent_form",
                    mapOf("tag" to "manual", "is_available" to isConsentFormAvailable.toString())
                )
                // Availability is checked again at tap time. If the form is no longer available,
                // the list is only rebuilt, and the row drops out because buildItems tests the
                // same flag.
                if (!isConsentFormAvailable) {
                    onDismissed.run()
                } else {
                    UserMessagingPlatform.showPrivacyOptionsForm(
                        activity,
                        ConsentFormDismissListener(activity, onDismissed, null)
                    )
                }
                requireContext().logEvent(
                    "click_privacy_settings",
                    mapOf("page" to "utility")
                )
            }
            else -> return
        }
    }

    /**
     * This screen supplies no root view, menu item or reload behaviour, and updatePremiumMenu does
     * nothing.
     */
    final override val rootView: View? get() {
        return null
    }

    fun updatePremiumMenu() {}

    final override fun reload() {}

    final override val menuItem: MenuItem? get() {
        return null
    }
}
