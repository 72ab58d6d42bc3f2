/*
 * Listener contract for an ad starting, ending, or failing with a reason.
 */
package belnobex

interface    AdEventListener2 {
    fun onStart()
    fun onEnd()
    fun onFail(reason: String)
}
