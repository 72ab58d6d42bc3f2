package app.actions

import androidx.databinding.a_2
import androidx.lifecycle.ViewModelStoreOwner
import app.subscription.SubscriptionView
import app.subscription.SubscriptionViewModel
import app.viewmodel.ViewModelHolder
import savedstate.ViewModelFactoryOwner

class UtilityFragment : BaseUtilityFragment<SubscriptionViewModel>(), SubscriptionView {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read of viewModel must happen on one
     * thread only.
     */
    override val viewModel: SubscriptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        a_2.r(this, SubscriptionViewModel::class, {
            val storeOwner = this as ViewModelStoreOwner
            ViewModelHolder(storeOwner.viewModelStore, this as? ViewModelFactoryOwner)
        }, null)
    }

    override fun startRemoveAdsFlow() {
        // The qualified super call runs the SubscriptionView implementation rather than one
        // inherited from the base class.
        super<SubscriptionView>.startRemoveAdsFlow()
    }
}
