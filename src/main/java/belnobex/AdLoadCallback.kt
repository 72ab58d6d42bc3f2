package belnobex

/**
 * Load outcome of an interstitial: the loaded ad, or a failure.
 */
interface AdLoadCallback {
    fun onAdLoaded(ad: AdLoader2?)
    fun onAdFailed()
}
