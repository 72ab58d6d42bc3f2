/*
 * Builds the subscription plans the account can still buy and publishes them on subscriptionEvent.
 * Weekly, monthly and yearly are checked in that order. Each is added only when its Details
 * LiveData holds true, with its price taken as the first value of a PriceQuery flow. Each plan
 * lists the other two product IDs. Nothing is published when no plan qualifies.
 */
package app.subscription

import app.billing.PriceQuery
import kotlinx.coroutines.flow.first
import mini.moon.iapv4.ui.model.MiniSubscription
import mini.moon.iapv4.ui.model.Plan

suspend fun SubscriptionViewModel.requestPurchaseSubscription() {
    val plans: MutableList<Plan> = java.util.ArrayList()
    if (weeklyDetails.value == true) {
        val weeklyTitle = resources.getString(mini.moon.iapv4.R.string.common_subscription_weekly)
        val weeklyPrice = billingRepository.billingDataSource.let {
            // Needs skuDetailsMap to hold this product, because a missing entry throws
            // NullPointerException. first() suspends until the price flow emits.
            PriceQuery(it.skuDetailsMap["premium_weekly"]!!, it).first()
        }
        plans.add(
            Plan(
                weeklyTitle,
                "${weeklyPrice ?: "N/A"} / week",
                "premium_weekly",
                listOf(
                    "premium_monthly",
                    "premium_yearly"
                )
            )
        )
    }
    if (monthlyDetails.value == true) {
        val monthlyTitle = resources.getString(mini.moon.iapv4.R.string.common_subscription_monthly)
        val monthlyPrice = billingRepository.billingDataSource.let {
            PriceQuery(it.skuDetailsMap["premium_monthly"]!!, it).first()
        }
        plans.add(
            Plan(
                monthlyTitle, "${monthlyPrice ?: "N/A"} / month", "premium_monthly",
                listOf(
                    "premium_weekly",
                    "premium_yearly"
                )
            )
        )
    }
    if (yearlyDetails.value == true) {
        val yearlyTitle = resources.getString(mini.moon.iapv4.R.string.common_subscription_yearly)
        val yearlyPrice = billingRepository.billingDataSource.let {
            PriceQuery(it.skuDetailsMap["premium_yearly"]!!, it).first()
        }
        // Only the yearly plan passes the two trailing true arguments. Without it, the else branch
        // sets isBestValue and selected on the last plan instead.
        plans.add(
            Plan(
                yearlyTitle,
                "${yearlyPrice ?: "N/A"} / year",
                "premium_yearly",
                listOf(
                    "premium_weekly",
                    "premium_monthly"
                ),
                true,
                true
            )
        )
    } else {
        // Without a yearly plan, the last plan is highlighted and preselected
        plans.lastOrNull()?.apply {
            // Example: with weekly and monthly available, monthly gets both flags. With no plans,
            // lastOrNull is null and nothing is set.
            isBestValue = true
            selected = true
        }
    }
    // An empty list publishes no event, so no paywall opens.
    if (plans.isEmpty()) return
    val subFeatures = resources.getStringArray(mini.moon.core.R.array.subscription_features).toList()
    // An empty features array is passed as null rather than an empty list.
    subscriptionEvent.value = MiniSubscription(plans, subFeatures.takeIf { it.isNotEmpty() })
}
