package app.billing

import android.app.Activity
import app.lifecycle.TrackingHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import mini.moon.iapv4.BillingDataSource

/**
 * Body of the coroutine that [BillingDataSource] starts to launch a purchase flow.
 * When exactly one of the given subscriptions is already held, its purchase token is
 * passed on so that the new purchase replaces it.
 */
class LaunchBillingFlowCoroutine(
    private val source: BillingDataSource,
    private val skus: Array<String>,
    private val params: BillingFlowParams.Builder,
    private val activity: Activity?
) {

    suspend operator fun invoke() {
        // The type string selects subscriptions only, so just the given SKUs held as subscriptions
        // are candidates for replacement.
        val heldSubscriptions: List<Purchase> = source.getPurchases(skus, "subs")
        when (heldSubscriptions.size) {
            0 -> Unit
            1 -> {
                val purchase = heldSubscriptions[0]
                // This mutates the shared builder, so the build below carries the old token and
                // the new purchase replaces that subscription.
                params.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(purchase.purchaseToken)
                        .build()
                )
            }
            // More than one subscription is held, so none of them is replaced.
            else -> Unit
        }

        // A null activity throws here, before any flow is launched or error reported.
        val billingResult = source.billingClient.launchBillingFlow(activity!!, params.build())
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only an OK launch marks a flow as in progress. Any other code goes to the error
            // path.
            source.billingFlowInProcess.emit(true)
            return
        }

        // An empty debug message is replaced, so the error stream and the log never get blank
        // text.
        val message = billingResult.debugMessage.takeIf { it.isNotEmpty() } ?: "Unknown error"
        source.billingErrors.emit(message)
        TrackingHelper.logEvent(source.context, "billing_error", mapOf("message" to message))
    }
}
