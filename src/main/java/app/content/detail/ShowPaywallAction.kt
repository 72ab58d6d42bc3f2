package app.content.detail

/**
 * Starts the purchase of the content from the fragment's activity, if it is attached.
 */
class OnUnlockAction(
    private val fragment: ContentDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        // Nothing happens when the fragment is detached; no error is raised.
        val activity = fragment.activity
        if (activity != null) {
            fragment.billingRepository.billingManager.launchPurchase(activity, "content")
        }
    }
}
