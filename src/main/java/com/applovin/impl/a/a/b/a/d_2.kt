package com.applovin.impl.a.a.b.a

import android.view.View
import app.lifecycle.TrackingHelper
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.featuredialog.AdvancedFeatureDialog
import mini.moon.iapv4.BillingDataSource
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity

/**
 * Same dispatch pattern: kind picks the branch, and any kind other than 6 falls to the else branch
 * and expects a SubscriptionPurchaseActivity.
 */
class d_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> { val b = target as AdvancedFeatureDialog
                TrackingHelper.trackEvent(b.context, "done_advanced_feature", b.eventParams)
                // The flag is written only when the args ask for it; the done result is sent
                // either way.
                if (b.getFeature().autoMarkDone) {
                    val prefs = b.helper.getPrefs()
                    val key = b.getFeature().featureKey
                    prefs.edit().putBoolean(key, true).apply()
                }
                b.setFragmentResult("rename_app_request_key", bundleOf("result_is_done" to true))
                b.dismiss()
            }
            else -> { val b = target as SubscriptionPurchaseActivity
                // With no selected plan, the click does nothing.
                val plan = b.viewModel.selectedPlan
                if (plan != null) {
                    val offerIds = plan.upgradeSkus
                    // Launch with the plan's offers when it has any, otherwise with the product alone
                    if (offerIds != null && offerIds.isNotEmpty()) {
                        val source = BillingDataSource.instance
                        if (source != null) {
                            source.launchBillingFlow(b, plan.sku, *offerIds.toTypedArray())
                            // Returning here keeps the plain launch below from running, so the
                            // billing flow starts only once.
                            return
                        }
                    }
                    // Reached when there are no offers or no billing instance; with a null
                    // instance this call does nothing.
                    BillingDataSource.instance?.launchBillingFlow(b, plan.sku)
                }
            }
        }
    }
}
