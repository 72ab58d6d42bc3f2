/*
 * A Koin module with two view-model factories. The billing one resolves its dependency from the
 * container, and the subscription one needs a config parameter at lookup.
 */
package billing.di

import app.billing2.BillingViewModel
import app.subscription.listener.SubscriptionViewModel
import mini.moon.iapv4.ui.model.MiniSubscription
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object BillingModule {
    val module = module {
        viewModel { BillingViewModel(get()) }
        // The config comes from the parameters given at lookup, so asking for this view model
        // without one fails.
        viewModel { (config: MiniSubscription) -> SubscriptionViewModel(config) }
    }
}
