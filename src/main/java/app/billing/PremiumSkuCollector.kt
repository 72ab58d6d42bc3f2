package app.billing

import app.lifecycle.TrackingHelper
import kotlinx.coroutines.flow.FlowCollector
import mini.moon.iapv4.BillingDataSource

/**
 * Receives lists of purchased SKUs, logs the first premium one and passes it downstream.
 */
class PremiumSkuCollector<T>(
    private val downstream: FlowCollector<String>,
    private val dataSource: BillingDataSource
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only a value that is not a List fails this cast. Element types are not checked.
        @Suppress("UNCHECKED_CAST")
        val skus = value as List<String>
        // List order decides the result: for ["p2", "p1"] with both premium, "p2" is emitted.
        val sku = skus.firstOrNull { dataSource.premiumSkus.contains(it) } ?: return
        TrackingHelper.logEvent(dataSource.context, "upgrade_premium_success", mapOf("sku" to sku))
        downstream.emit(sku)
    }
}
