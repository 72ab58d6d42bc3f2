/*
 * Implements AdController on a StartApp ad. load creates a new StartAppAd and loads it, sending
 * the results through LoadCallbackAdapter with this loader as the provider. show marks the type
 * callback as DEFAULT and then displays the ad through DisplayCallbackAdapter.
 */
package ads.startapp

import android.app.Activity
import settings.GlobalSettings
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.model.AdPreferences
import ads.RewardedAdManager.LoadRetryCallback
import ads.RewardedAdManager.RewardedShowCallback
import belnobex.AdController
import belnobex.AdType

internal class StartAppInterstitialLoader: AdController {

    private var ad: StartAppAd?=null
    override fun load(activity: Activity, callback: LoadRetryCallback?): AdController {
        val ad = StartAppAd(activity)
        this.ad = ad
        // Test mode follows the debug flag. GlobalSettings.configuration must be set, or the !! throws.
        ad.loadAd(AdPreferences().setTestMode(GlobalSettings.configuration!!.isDebug), LoadCallbackAdapter(callback, this))
       return this
    }

    override fun show(activity: Activity, mainCallback: RewardedShowCallback, typeCallback: RewardedShowCallback) {
        typeCallback.ad = AdType.DEFAULT
        // If load was never called, ad is null and nothing is shown, so mainCallback gets neither
        // onStart nor onEnd.
        ad?.showAd(DisplayCallbackAdapter(mainCallback))

    }

}
