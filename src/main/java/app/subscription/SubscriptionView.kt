/*
 * Lets a screen hosting SubscriptionViewModel open the subscription paywall. bindObservers wires
 * the view model's LiveData to the view. Each showAds change and each click on the root view runs
 * refreshPurchaseState, which starts requestPurchaseSubscription only for a non-premium account
 * while showAds is true. The resulting subscriptionEvent calls updatePurchaseSubscriptionUI, which
 * starts SubscriptionPurchaseActivity. Billing config strings go to updateSubscriptionUI, which
 * does nothing by default.
 */
package app.subscription

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.lifecycle.TrackingHelper
import app.ui.common.ScreenHost
import app.view.setSingleClickListener
import mini.moon.iapv4.ui.model.MiniSubscription
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import kotlinx.coroutines.launch

interface SubscriptionView : ScreenHost<SubscriptionViewModel> {
    val viewModel2: SubscriptionViewModel

    /** Asks for the purchase screen when the account may still buy a plan. */
    fun startRemoveAdsFlow() {
        SubscriptionViewBinder.refreshPurchaseState(this)
    }

    /** A billing error's message; screens without a subscription UI ignore it. */
    fun updateSubscriptionUI(config: String) {}

    /** A subscription to offer: the paywall opens with its plans ("key_config"). */
    fun updatePurchaseSubscriptionUI(subscription: MiniSubscription) {
        // When the host has no activity, nothing is started.
        val activity = ScreenHost.ScreenHostHelper.getActivity(this) ?: return
        activity.startActivity(Intent(activity, SubscriptionPurchaseActivity::class.java).putExtra("key_config", subscription))
    }

    object SubscriptionViewBinder {
        fun bindObservers(view: SubscriptionView) {
            // Without a lifecycle owner, no observers or click listener are set.
            val lifecycleOwner = view.lifecycleOwner ?: return
            // An active observer keeps the mediator's sources updating
            view.viewModel2.premiumStatus.observe(lifecycleOwner) { }
            // Each delivered showAds value reruns refreshPurchaseState, including the current
            // value when the observer becomes active. So the purchase request can start without a
            // click.
            view.viewModel2.showAds.observe(lifecycleOwner) {
                refreshPurchaseState(view)
            }
            view.controller.eventBillingConfigLiveData.observe(lifecycleOwner) { config ->
                view.updateSubscriptionUI(config)
            }
            view.viewModel2.subscriptionEvent.observe(lifecycleOwner) { subscription ->
                view.updatePurchaseSubscriptionUI(subscription)
            }
            view.rootView?.let { root ->
                root.setSingleClickListener { btn ->
                    view.startRemoveAdsFlow()
                    TrackingHelper.trackEvent(btn.context, "click_remove_ads", null)
                }
            }
        }

        fun refreshPurchaseState(view: SubscriptionView) {
            // Null values count as false, so nothing launches before both sources have emitted.
            val isPremiumAccount = view.viewModel2.premiumStatus.value ?: false
            val billingX = view.viewModel2.showAds.value ?: false
            if (!isPremiumAccount && billingX) {
                val viewModel = view.viewModel2
                // Every qualifying call launches a new coroutine, and each one publishes its own
                // subscription event.
                viewModel.viewModelScope.launch {
                    viewModel.requestPurchaseSubscription()
                }
            }
        }
    }
}
