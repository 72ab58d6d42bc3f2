package belnobex

interface AdTracker {
    fun logEvent(id: String?)

    /**
     * Both the event id and the listener may be null.
     */
    fun addListener(listener: AdController?)
}
