package repository

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import mini.moon.iapv4.BillingDataSource

/**
 * The app's view of billing: which SKUs can be bought or are bought, and the purchase launcher.
 */
class AppRepository(context: Context, private val mode: Int, val billingDataSource: BillingDataSource) {

    val billingManager: BillingClient = BillingClient.getInstance(context)

    /** Reads the held purchases again each time the observed screen resumes. */
    val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            billingDataSource.refreshPurchases()
        }
    }

    /** True while the SKU's details are known and it is not bought. */
    fun canPurchase(sku: String): Flow<Boolean> =
        billingDataSource.skuDetailsMap[sku]!!.combine(billingDataSource.isPurchased(sku)) { details, bought ->
            details != null && !bought
        }

    fun isPurchased(sku: String): Flow<Boolean> = billingDataSource.isPurchased(sku)

    companion object {
        val INAPP_SKUS = arrayOf("premium")
        val SUBSCRIPTION_SKUS = arrayOf("premium_weekly", "premium_monthly", "premium_yearly")
        var enabled = true
    }
}
