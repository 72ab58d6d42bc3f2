/*
 * When a Plan is tapped, this handler stores it in the view model and shows the best-value label
 * only for best-value plans. It then flags that plan alone as selected and redraws the whole plan
 * list.
 */
package app.subscription.listener

import android.view.View
import mini.moon.iapv4.ui.model.Plan

class PlanSelectionHandler(val activity: mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity) :
    (Plan) -> Unit {
    override fun invoke(plan: Plan) {
        activity.viewModel.selectedPlan = plan
        activity.viewBinding.bestValueLabel.visibility = if (plan.isBestValue) View.VISIBLE else View.INVISIBLE
        // The tapped plan becomes the one highlighted.
        activity.viewModel.config.plans.forEach { it.selected = it === plan }
        activity.planPurchaseAdapter.notifyDataSetChanged()
    }
}
