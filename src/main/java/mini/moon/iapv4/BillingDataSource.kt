package mini.moon.iapv4

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Play Billing for the app's in-app and subscription SKUs: their details, which are bought, and the
 * purchase flow. The premium flag is kept in prefs "AppBillingHelper" / "PREF_IS_PREMIUM_ACCOUNT".
 */
class BillingDataSource(
    application: Application,
    private val inAppSkus: Array<String>,
    private val subscriptionSkus: Array<String>,
    premiumSkus: Array<String>?,
    private val upgradeSkus: Set<String>,
) : PurchasesUpdatedListener, BillingClientStateListener {

    val context: Context = application
    val premiumSkus: Array<String> = premiumSkus ?: emptyArray()
    val billingClient: BillingClient =
        BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()

    private val skuStateMap = (inAppSkus + subscriptionSkus).associateWith { MutableStateFlow(false) }
    val skuDetailsMap: Map<String, MutableStateFlow<SkuDetails?>> =
        (inAppSkus + subscriptionSkus).associateWith { MutableStateFlow<SkuDetails?>(null) }

    /** The SKUs of each purchase completed while the app runs. */
    val purchasesFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 8)
    val billingFlowInProcess = MutableStateFlow(false)
    val billingErrors = MutableSharedFlow<String>(extraBufferCapacity = 8)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Emits the first premium or subscription SKU found in each list of purchased SKUs; lists without
     * one are skipped. List order decides the result: for ["p2", "p1"] with both premium, "p2" is emitted.
     */
    val purchaseSuccessFlow: Flow<String> = purchasesFlow.mapNotNull { skus ->
        val sku = skus.firstOrNull { this.premiumSkus.contains(it) || subscriptionSkus.contains(it) } ?: return@mapNotNull null
        logEvent("upgrade_premium_success", "sku", sku)
        sku
    }

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        querySkuDetails(BillingClient.SkuType.INAPP, inAppSkus)
        querySkuDetails(BillingClient.SkuType.SUBS, subscriptionSkus)
        refreshPurchases()
    }

    override fun onBillingServiceDisconnected() {
    }

    private fun querySkuDetails(type: String, skus: Array<String>) {
        if (skus.isEmpty()) return
        val params = SkuDetailsParams.newBuilder().setSkusList(skus.toList()).setType(type).build()
        billingClient.querySkuDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                details?.forEach { skuDetailsMap[it.sku]?.value = it }
            }
        }
    }

    /** Reads the held purchases again; the premium flag follows what is held. */
    fun refreshPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, inApp ->
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, subs ->
                skuStateMap.values.forEach { it.value = false }
                processPurchases(inApp + subs)
                savePremium((inApp + subs).any { isPremium(it) })
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases)
            purchases.forEach { purchasesFlow.tryEmit(it.skus) }
            if (purchases.any { isPremium(it) }) savePremium(true)
        }
        billingFlowInProcess.value = false
    }

    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            purchase.skus.forEach { skuStateMap[it]?.value = true }
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params) { }
            }
        }
    }

    private fun isPremium(purchase: Purchase) =
        purchase.skus.any { premiumSkus.contains(it) || subscriptionSkus.contains(it) || upgradeSkus.contains(it) }

    private fun savePremium(premium: Boolean) {
        context.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_IS_PREMIUM_ACCOUNT", premium).apply()
    }

    /** True while the SKU is bought; an unknown SKU is never bought. */
    fun isPurchased(sku: String): Flow<Boolean> = skuStateMap[sku] ?: MutableStateFlow(false)

    /** The held purchases of the given type that are for one of the given SKUs. */
    suspend fun getPurchases(skus: Array<String>, type: String): List<Purchase> = suspendCoroutine { cont ->
        billingClient.queryPurchasesAsync(type) { _, purchases ->
            cont.resume(purchases.filter { purchase -> purchase.skus.any { skus.contains(it) } })
        }
    }

    /**
     * Launches the purchase of [sku]. When exactly one of [upgradeSkus] is already held as a
     * subscription, its purchase token is passed on so that the new purchase replaces it.
     */
    fun launchBillingFlow(activity: Activity?, sku: String, vararg upgradeSkus: String) {
        val skuDetails = skuDetailsMap[sku]?.value
        if (skuDetails == null) {
            billingErrors.tryEmit("SkuDetails not found for: $sku")
            return
        }
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
        val skus: Array<String> = arrayOf(*upgradeSkus)
        scope.launch {
            // The type string selects subscriptions only, so just the given SKUs held as subscriptions
            // are candidates for replacement.
            val heldSubscriptions: List<Purchase> = getPurchases(skus, "subs")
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
            val billingResult = billingClient.launchBillingFlow(activity!!, params.build())
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only an OK launch marks a flow as in progress. Any other code goes to the error
                // path.
                billingFlowInProcess.emit(true)
                return@launch
            }

            // An empty debug message is replaced, so the error stream and the log never get blank
            // text.
            val message = billingResult.debugMessage.takeIf { it.isNotEmpty() } ?: "Unknown error"
            billingErrors.emit(message)
            logEvent("billing_error", "message", message)
        }
    }

    private fun logEvent(name: String, key: String, value: String) {
        FirebaseAnalytics.getInstance(context).logEvent(name, Bundle().apply { putString(key, value) })
    }

    companion object {
        /** The one data source of the process; MiniMoonApp creates it under this companion's lock. */
        @Volatile
        var instance: BillingDataSource? = null
    }
}
