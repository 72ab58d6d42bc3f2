package app.subscription

/** The screens' subscription helpers under the name that the more screen imports. */
typealias SubscriptionViewBinder = SubscriptionView.SubscriptionViewBinder
