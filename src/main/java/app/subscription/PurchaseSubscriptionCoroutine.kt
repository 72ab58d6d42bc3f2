package app.subscription

import app.billing.PriceQuery
import kotlinx.coroutines.flow.first
import mini.moon.iapv4.ui.model.MiniSubscription
import mini.moon.iapv4.ui.model.Plan

/**
 * Plans are added in weekly, monthly, yearly order, and each one lists the other two product ids.
 */
suspend fun SubscriptionViewModel.requestPurchaseSubscription() {
    val subscription: MutableList<Plan> = java.util.ArrayList()
    if (weeklyDetails.value == true) {
        val weeklyTitle = resources.getString(mini.moon.iapv4.R.string.common_subscription_weekly)
        // skuDetailsMap must contain the id whenever its details flag is true, or !! throws.
        // first() suspends until the price query emits.
        val weeklyPrice = billingRepository.billingDataSource.let {
            PriceQuery(it.skuDetailsMap["premium_weekly"]!!, it).first()
        }
        // A null price shows as "N/A / week".
        val weeklyText = weeklyTitle to "${weeklyPrice ?: "N/A"} / week"
        subscription.add(
            Plan(
                weeklyText.first,
                weeklyText.second,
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
        val monthlyText = monthlyTitle to "${monthlyPrice ?: "N/A"} / month"
        subscription.add(
            Plan(
                monthlyText.first, monthlyText.second, "premium_monthly",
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
        val yearlyText = yearlyTitle to "${yearlyPrice ?: "N/A"} / year"
        subscription.add(
            Plan(
                yearlyText.first,
                yearlyText.second,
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
        subscription.lastOrNull()?.apply {
            isBestValue = true
            selected = true
        }
    }
    // When no plan is purchasable, no event is posted; the lastOrNull step above also does nothing
    // in that case.
    if (subscription.isEmpty()) return
    val subFeatures = resources.getStringArray(mini.moon.core.R.array.subscription_features).toList()
    // An empty features array is passed as null rather than an empty list.
    subscriptionEvent.value = MiniSubscription(subscription, subFeatures.takeIf { it.isNotEmpty() })
}
