package com.applovin.impl.a.a.b.a

import android.view.View
import app.lifecycle.TrackingHelper
import app.ui.BaseBindingActivity
import app.rewarded.RewardedAdsSuggestionFragment
import app.featuredialog.AdvancedFeatureDialog
import reward.DialogAction
import mini.moon.iapv4.BillingDataSource
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import com.applovin.impl.mediation.debugger.ui.a.e_2
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.vungle.ads.b_2

/**
 * Same dispatch pattern: kind picks the branch, and any kind above 6 falls to the else branch and
 * expects a SubscriptionPurchaseActivity.
 */
class d_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> c_2.a(target as c_2, v)
            1 -> e_2.b(target as e_2, v)
            2 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            3 -> b_2.e(target as b_2, v)
            4 -> { val b = target as BaseBindingActivity
                b.finish()
            }
            5 -> { val b = target as RewardedAdsSuggestionFragment
                TrackingHelper.logEvent(b.requireContext(), "rewarded_ads_suggestion_remove_ads", b.rewardArgs().toEventParams())
                androidx.databinding.a_2.z(b, "rewarded_ads_suggestion_request_key",
                        androidx.databinding.a_2.f("arg_reward_action" to DialogAction.REMOVE_ADS))
                b.dismiss()
            }
            6 -> { val b = target as AdvancedFeatureDialog
                TrackingHelper.logEvent(b.context, "done_advanced_feature", b.eventParams.value)
                // The flag is written only when the args ask for it; the done result is sent
                // either way.
                if (b.featureArgs().persist) {
                    val prefs = b.prefs.value
                    val key = b.featureArgs().key
                    prefs.putBoolean(key, true)
                }
                androidx.databinding.a_2.z(b, "rename_app_request_key",
                        androidx.databinding.a_2.f("result_is_done" to true))
                b.dismiss()
            }
            else -> { val b = target as SubscriptionPurchaseActivity
                // With no selected plan, the click does nothing.
                val plan = b.viewModel.value.selectedPlan
                if (plan != null) {
                    val offerIds = plan.offerIds
                    // Launch with the plan's offers when it has any, otherwise with the product alone
                    if (offerIds != null && offerIds.isNotEmpty()) {
                        val source = BillingDataSource.instance
                        if (source != null) {
                            source.launchBillingFlow(b, plan.productId, *offerIds.toTypedArray())
                            // Returning here keeps the plain launch below from running, so the
                            // billing flow starts only once.
                            return
                        }
                    }
                    // Reached when there are no offers or no billing instance; with a null
                    // instance this call does nothing.
                    BillingDataSource.instance?.launchBillingFlow(b, plan.productId)
                }
            }
        }
    }
}
