package belnobex

interface AdTracker {
    fun logEvent(id: String?)

    /**
     * The event id may be null.
     */
    fun addListener(listener: AdController)
}
