/*
 * Native ad callback: onReady passes a loader that may be null, and onLoaded takes no arguments.
 */
package belnobex

interface NativeAdCallback {
    fun onReady(loader: NativeAdLoader?)
    fun onLoaded()

}
