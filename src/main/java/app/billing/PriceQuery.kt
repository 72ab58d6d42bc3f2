package app.billing

import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mini.moon.iapv4.BillingDataSource

/**
 * The formatted price of a SKU, or null while its details are unknown.
 */
class PriceQuery(skuDetails: Flow<SkuDetails?>, val dataSource: BillingDataSource) :
    Flow<String?> by skuDetails.map({ it?.price })
