package app.rewarded

import android.app.Activity
import android.content.Intent
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity

/** The remove-ads choice of the reward suggestion opens the app's paywall. */
fun Activity.toTheRemoveAdsScreen(removeAds: Boolean) {
    toTheGetPremiumScreen()
}

/** The premium choice of the reward suggestion opens the app's paywall. */
fun Activity.toTheGetPremiumScreen() {
    startActivity(Intent(this, SubscriptionPurchaseActivity::class.java))
}
