package app.subscription.listener

import android.view.View
import mini.moon.iapv4.ui.model.Plan
import results.UnitResult

class PlanSelectionHandler(val activity: mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity) :
    Function1<Plan, UnitResult> {
    override fun invoke(plan: Plan): UnitResult {
        activity.viewModel.selectedPlan = plan
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift between
        // plans.
        activity.viewBinding.bestValueLabel.visibility = if (plan.isBestValue) View.VISIBLE else View.INVISIBLE
        return UnitResult.INSTANCE
    }
}
