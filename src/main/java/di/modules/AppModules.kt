/*
 * Declares the Koin application module. Resources is looked up anew on every request, and both
 * billing objects are taken from the running MiniMoonApp setup. The other services are singletons
 * that resolve their constructor arguments from Koin by type. Three view models are registered
 * through Koin's viewModel definition.
 */
package di.modules

import android.content.res.Resources
import app.ads.AdsViewModel
import app.billing.BillingClient
import app.config.AdsConfig
import app.config.LaunchState
import app.config.LaunchStateImpl
import app.config.RemoteAdsConfig
import app.core.MiniMoonApp
import app.subscription.SubscriptionViewModel
import app.tools.CoreSharedPreferences
import app.ui.base.BaseViewModel
import app.usage.LimitedUsageManager
import app.util.ContextHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
val appModule = module {

    factory<Resources> {  androidApplication().resources }

    // A single is built on first get(), so MiniMoonApp.instance must exist by then or the !! throws.
    single { MiniMoonApp.instance!!.setup.billingClient }

    single { MiniMoonApp.instance!!.setup.billingSource }

    single {
        CoreSharedPreferences(androidContext())
    }

    single {
        ContextHelper(get())
    }

    // Each get() is resolved by parameter type, so the order of these definitions does not matter.
    // A type that has no definition in the started modules fails on first lookup.
    single<LaunchState> {
        LaunchStateImpl(get(), get())
    }

    single<AdsConfig> {
        RemoteAdsConfig(get(), get())
    }

    single {
        // Because this definition is single, Koin calls BillingClient.getInstance at most once.
        BillingClient.getInstance(get())
    }

    single { LimitedUsageManager(androidContext(), get()) }

    viewModel { BaseViewModel() }

    viewModel { AdsViewModel(get()) }

    viewModel { SubscriptionViewModel(get(),get()) }

}
}
