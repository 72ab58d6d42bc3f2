package belnobex

/**
 * Load outcome of a banner.
 */
interface BannerAdCallback {
    fun onAdLoaded()
    fun onAdFailed()
}
