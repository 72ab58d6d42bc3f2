/*
 * Listener told which ad type was selected; the type may be null.
 */
package belnobex

interface TypeListener {
    fun onTypeSelected(type: AdType?)
}
