package app.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity

/**
 * The app's own preferences file.
 */
class ContextHelper(private val context: Context) {
    fun getPrefs(): SharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** Opens the paywall, then tells [onResult] whether the account is premium. */
    fun startPremium(source: Any?, removeAds: Boolean, onResult: (Any?, Boolean, Any?) -> Unit) {
        context.startActivity(Intent(context, SubscriptionPurchaseActivity::class.java))
        onResult(source, context.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
            .getBoolean("PREF_IS_PREMIUM_ACCOUNT", false), null)
    }
}
