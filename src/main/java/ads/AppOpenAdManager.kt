/*
 * Gives the screens one place to reach every ad type. The banner, interstitial, rewarded and
 * native helpers are each built from the application context on first use, and all callers share
 * the instance kept in the companion. The app-open ad is loaded by one of two app-open managers,
 * chosen by the ads config. When shown, AdMob's ad is tried before Ad Manager's, and the attached
 * full-screen callback clears the used ad and loads the next. AdmobOpenAppManager.instance and
 * AdxOpenAppManager.instance must be set before loadAd or showAd runs, because both are read with
 * !!.
 */
package ads

import adconfig.AdManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.appopen.AppOpenAd
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager
import settings.GlobalSettings

/**
 * The screens' way into the ads: banners, interstitials, rewarded and native ads, and the app-open
 * ad.
 */
class AppOpenAdManager(context: Context) {
    /**
     * Keeps the application context, so the process-wide instance holds no activity that was
     * passed in.
     */
    private val context: Context = context.applicationContext

    /**
     * These three are exposed as Lazy, so Java callers read .value, and each helper is built on
     * its first .value.
     */
    @JvmField
    val interstitialLoader: Lazy<InterstitialLoader> = lazy { InterstitialLoader(this.context) }

    @JvmField
    val rewardedAdManager: Lazy<RewardedAdManager> = lazy { RewardedAdManager(this.context) }

    @JvmField
    val nativeAdCache: Lazy<NativeAdCache> = lazy { NativeAdCache(this.context) }

    /**
     * This owns a separate InterstitialLoader from interstitialLoader above, so the two load and
     * hold ads independently.
     */
    val preloadInterstitialManagement: InterstitialLoader2 by lazy { InterstitialLoader2(this.context) }

    val bannerAdManager: BannerLoader by lazy { BannerLoader(this.context) }

    /**
     * Premium accounts, as billing records them, see no ads.
     */
    val isSubscribed: Boolean
        get() = context.getSharedPreferences("AppBillingHelper", Context.MODE_PRIVATE)
            .getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)

    /**
     * Preloads the interstitial of a placement.
     */
    fun loadFullAd(activity: Activity, adId: String) {
        // No callback is passed: this only preloads, and nothing waits for the result.
        preloadInterstitialManagement.loadTestAd(activity, adId, null)
    }

    /**
     * Makes the placement the backup interstitial and preloads it.
     */
    fun attach(activity: Activity, adId: String) {
        // showBackupInterstitial looks up this id, so the ad loaded on the next line becomes the
        // fallback.
        preloadInterstitialManagement.backupAdId = adId
        loadFullAd(activity, adId)
    }

    /**
     * Loads the app-open ad: from Ad Manager when the placement names an enabled Ad Manager unit,
     * else from AdMob.
     */
    fun loadAd(callback: LoadCallback<Unit>?) {
        // The AdManager is made once and shared through its static instance, just as the other
        // helpers share it.
        val adManager = AdManager.instance ?: AdManager(context).also { AdManager.instance = it }
        val settings = adManager.getConfig()?.configs
        // This takes the first enabled unit whose network key is "ad_manager". For example, units
        // [admob enabled, ad_manager disabled] give null, and AdMob is used.
        val adxUnit = adManager.getConfig()?.units?.get(OPEN_APP)
            ?.firstOrNull { it.enable && it.adNetwork == AdNetwork.AD_MANAGER.key }
        // A config without settings counts as not disabling Ad Manager.
        if (adxUnit != null && adManager.isEnabled() && settings?.disabledNetworks?.contains(AdNetwork.AD_MANAGER) != true) {
            // Debug builds load the fixed unit string instead of the configured one.
            val unitId = if (GlobalSettings.configuration!!.isDebug) "/6499/example/app-open" else adxUnit.adUnit
            // Adapts the AppOpenAd result to the Unit callback the caller gave.
            AdxOpenAppManager.instance!!.loadAd(unitId, object : LoadCallback<AppOpenAd> {
                override fun onSuccess(data: AppOpenAd) {
                    callback?.onSuccess(Unit)
                }

                override fun onFailure(e: RuntimeException) {
                    callback?.onFailure(e)
                }
            })
        } else {
            // The AdMob path gets the placement key OPEN_APP, not a unit id.
            AdmobOpenAppManager.instance!!.loadAd(OPEN_APP, callback)
        }
    }

    /**
     * Shows the loaded app-open ad; its events go to the managers' handler.
     */
    fun showAd(activity: Activity) {
        val adManager = AdManager.instance ?: AdManager(context).also { AdManager.instance = it }
        val admob = AdmobOpenAppManager.instance!!
        val adx = AdxOpenAppManager.instance!!
        val admobAd = admob.appOpenAd
        val adxAd = adx.appOpenAd
        // When both managers hold an ad, AdMob's is shown and Ad Manager's stays loaded.
        if (admobAd != null) {
            // The callback is set before show so that no show event is missed.
            admobAd.setFullScreenContentCallback(FullScreenCallback(adManager, admob))
            admobAd.show(activity)
        } else if (adxAd != null) {
            adxAd.setFullScreenContentCallback(AdxFullScreenCallback(adx))
            adxAd.show(activity)
        } else {
            (admob.adHandler ?: adx.adHandler)?.onError("Ad open was not loaded")
        }
    }

    companion object {
        const val OPEN_APP = "open_app"

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: AppOpenAdManager? = null

        /**
         * The first call creates the instance, and later calls ignore their context.
         */
        @JvmStatic
        fun getInstance(context: Context): AppOpenAdManager =
            instance ?: AppOpenAdManager(context).also { instance = it }
    }
}
