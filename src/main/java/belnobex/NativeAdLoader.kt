package belnobex

import android.content.Context
import mini.moon.ads.NativeAdView

interface NativeAdLoader {

    fun bindView(adView: NativeAdView)

    /**
     * Accepts a null callback and may return null, so check before bindView.
     */
    fun load(activity: Context, callback: NativeAdCallback?): NativeAdLoader?
}
