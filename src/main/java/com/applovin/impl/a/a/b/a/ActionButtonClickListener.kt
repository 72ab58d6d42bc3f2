package com.applovin.impl.a.a.b.a

import android.view.View
import app.lifecycle.TrackingHelper
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.featuredialog.AdvancedFeatureDialog
import mini.moon.iapv4.BillingDataSource
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity

/**
 * The action button of a screen: kind 6 is the advanced-feature dialog's done button; any other
 * kind falls to the else branch and expects a SubscriptionPurchaseActivity (its purchase button).
 */
class ActionButtonClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> { val dialog = target as AdvancedFeatureDialog
                TrackingHelper.trackEvent(dialog.context, "done_advanced_feature", dialog.eventParams)
                // The flag is written only when the args ask for it; the done result is sent
                // either way.
                if (dialog.getFeature().autoMarkDone) {
                    val prefs = dialog.helper.getPrefs()
                    val key = dialog.getFeature().featureKey
                    prefs.edit().putBoolean(key, true).apply()
                }
                dialog.setFragmentResult("rename_app_request_key", bundleOf("result_is_done" to true))
                dialog.dismiss()
            }
            else -> { val activity = target as SubscriptionPurchaseActivity
                // With no selected plan, the click does nothing.
                val plan = activity.viewModel.selectedPlan
                if (plan != null) {
                    val offerIds = plan.upgradeSkus
                    // Launch with the plan's offers when it has any, otherwise with the product alone
                    if (offerIds != null && offerIds.isNotEmpty()) {
                        val source = BillingDataSource.instance
                        if (source != null) {
                            source.launchBillingFlow(activity, plan.sku, *offerIds.toTypedArray())
                            // Returning here keeps the plain launch below from running, so the
                            // billing flow starts only once.
                            return
                        }
                    }
                    // Reached when there are no offers or no billing instance; with a null
                    // instance this call does nothing.
                    BillingDataSource.instance?.launchBillingFlow(activity, plan.sku)
                }
            }
        }
    }
}
