/*
 * Holds the subscription config and the chosen plan, which stays null until it is set.
 */
package app.subscription.listener

import androidx.lifecycle.ViewModel
import mini.moon.iapv4.ui.model.Plan

class SubscriptionViewModel(val config: mini.moon.iapv4.ui.model.MiniSubscription) : ViewModel() {
    var selectedPlan: Plan? = null
}
