package admanager

import app.ads.provider.RewardedAdProvider
import belnobex.AdController

/**
 * Ad Manager rewarded ads load through the Google Mobile Ads rewarded ad.
 */
fun AdManagerRewardedAd(adUnitId: String): AdController = RewardedAdProvider(adUnitId)
