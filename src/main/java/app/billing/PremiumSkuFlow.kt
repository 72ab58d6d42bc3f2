package app.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import mini.moon.iapv4.BillingDataSource

/**
 * Emits the first premium SKU found in each list of purchased SKUs; lists without one are skipped.
 */
class PremiumSkuFlow(
    upstream: MutableSharedFlow<List<String>>,
    private val dataSource: BillingDataSource
) : Flow<String> {

    /**
     * Held only as a read-only Flow, so this class can collect from the shared flow but never emit
     * into it.
     */
    private val upstream: Flow<List<String>> = upstream

    /**
     * A shared flow never completes, so this suspends until the caller is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PremiumSkuCollector(collector, dataSource))
    }
}
