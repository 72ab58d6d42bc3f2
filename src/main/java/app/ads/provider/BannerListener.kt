/*
 * Relays an AdMob banner's load outcome to the optional callback: success goes to onAdLoaded and
 * failure to onAdFailed. A null callback drops both events.
 */
package app.ads.provider

import ads.BannerRetryCallback
import belnobex.BannerAdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerListener(callback: BannerRetryCallback?, provider: BannerAdProvider) : AdListener() {

    val listener: BannerAdCallback? = callback

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        listener?.onAdFailed()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        listener?.onAdLoaded()
    }
}
