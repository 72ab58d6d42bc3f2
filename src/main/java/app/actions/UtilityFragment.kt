/*
 * Builds the utility screen on BaseUtilityFragment, exposing one SubscriptionViewModel under three
 * properties and taking the remove-ads flow from SubscriptionView.
 */
package app.actions

import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.subscription.SubscriptionView
import app.subscription.SubscriptionViewModel

class UtilityFragment : BaseUtilityFragment<SubscriptionViewModel>(), SubscriptionView {

    /**
     * Mode NONE skips locking, so the first read must come from a single thread.
     */
    override val viewModel: SubscriptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SubscriptionViewModel>(null, { this }, null)
    }

    override val viewModel2: SubscriptionViewModel get() = viewModel

    /** The premium and show-ads states that the base screen reads. */
    val billingState: SubscriptionViewModel get() = viewModel

    override fun startRemoveAdsFlow() {
        // Runs the default body declared in SubscriptionView rather than one inherited from
        // BaseUtilityFragment.
        super<SubscriptionView>.startRemoveAdsFlow()
    }
}
