package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import mini.moon.ads.AdmobOpenAppManager
import java.util.Date

/**
 * Keeps a loaded app-open ad on its manager, stamping the load time that starts its 4-hour life.
 */
class AdmobLoadCallback(
    private val manager: AdmobOpenAppManager,
    private val callback: LoadCallback<AppOpenAd>
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.loadTime = Date().time
        callback.onSuccess(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback.onFailure(IllegalStateException("Load ad error " + error.message))
    }
}
