/*
 * Hands purchase requests to the shared billing data source, with one instance per process.
 */
package app.billing

import android.app.Activity
import android.content.Context
import mini.moon.iapv4.BillingDataSource

/**
 * Starts purchases through the process's billing data source.
 */
class BillingClient private constructor() {

    fun launchPurchase(activity: Activity, sku: String) {
        // Does nothing while no data source instance exists.
        BillingDataSource.instance?.launchBillingFlow(activity, sku)
    }

    companion object {
        @Volatile
        private var instance: BillingClient? = null

        fun getInstance(context: Context): BillingClient =
            instance ?: synchronized(this) { instance ?: BillingClient().also { instance = it } }
    }
}
