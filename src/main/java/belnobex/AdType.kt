/*
 * Holds no state, because the constructor's string is not kept as a property; DEFAULT is one
 * shared instance.
 */
package belnobex

class AdType(type: String) {
    companion object {
        val DEFAULT = AdType("DEFAULT")
    }
}
