package app.ads.admanager

import app.ads.provider.BannerAdProvider
import belnobex.ViewFactory

/**
 * Ad Manager banners load through the Google Mobile Ads banner.
 */
fun AdManagerBannerViewFactory(adUnitId: String): ViewFactory = BannerAdProvider(adUnitId)
