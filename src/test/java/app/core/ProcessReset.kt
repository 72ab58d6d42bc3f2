package app.core

import com.android.billingclient.api.BillingClient
import mini.moon.iapv4.BillingDataSource
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each Robolectric test starts the application again, as a new process would: what the last test's
 * process left in statics (the Koin start, the billing data source, a test purchase) is dropped first.
 */
class ProcessReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        BillingDataSource.instance = null
        MiniMoonApp.instance = null
        BillingClient.clearTestPurchases()
    }
}
