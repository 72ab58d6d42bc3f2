package app.ads.admanager

import app.ads.provider.InterstitialProvider
import belnobex.AdLoader2

/**
 * Ad Manager interstitials load through the Google Mobile Ads interstitial.
 */
object AdManagerInterstitialProvider {
    fun create(adUnitId: String): AdLoader2 = InterstitialProvider(adUnitId)
}
