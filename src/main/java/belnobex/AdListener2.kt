/*
 * Listener contract for an ad opening, closing, or failing with a reason.
 */
package belnobex

interface AdListener2 {
    fun onOpened()
    fun onClosed()
    fun onError(reason: String)
}
