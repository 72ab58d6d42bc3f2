/*
 * AdMob listener for the native AdLoader. A load failure calls the callback's onLoaded, while
 * success only runs the base implementation.
 */
package app.ads.provider

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import belnobex.NativeAdCallback

class NativeAdListener(val callback: NativeAdCallback?): AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        callback?.onLoaded()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
