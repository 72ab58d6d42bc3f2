/*
 * Maps AdMob full-screen content events onto the app's AdEventListener2. Shown becomes onStart,
 * dismissed becomes onEnd, and a show failure becomes onFail with the SDK's error message. With a
 * null callback, each event only runs the base implementation.
 */
package app.ads.provider

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ads.RewardedAdManager.RewardedShowCallback
import belnobex.AdEventListener2

class FullScreenContentListener(showCallback: RewardedShowCallback?) : FullScreenContentCallback() {
    val callback: AdEventListener2? = showCallback

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        callback?.onEnd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        callback?.onFail(adError.message)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        callback?.onStart()
    }
}
