/*
 * Loads and shows rewarded ads by id through a waterfall of configured ad units. loadRewardedAd
 * checks the config and the unit collection, and also checks that the id is not already cached.
 * tryLoadAd then builds a network-specific AdController for the first enabled unit and loads it. A
 * failure reported through LoadRetryCallback.logEvent drops that unit and retries with the rest. A
 * success reaches LoadAdCallback, which caches the controller in loadAds. showRewardedAd plays the
 * cached controller, and RewardedShowCallback removes it on start and can start the next load.
 */
package ads

import android.app.Activity
import android.content.Context
import adconfig.AdManager
import adconfig.AdUnitItem
import belnobex.AdController
import belnobex.AdEventListener2
import belnobex.AdTracker
import belnobex.AdType
import belnobex.TypeListener
import app.ads.RewardedAdLoader
import app.ads.provider.RewardedAdProvider
import app.lifecycle.trackEvent
import settings.GlobalSettings
import admanager.AdManagerRewardedAd
import ads.startapp.StartAppInterstitialLoader
import utils.NetworkUtils
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class RewardedAdManager(val context: Context) {

    /**
     * Reuses the shared AdManager.instance, creating and registering one only when none exists.
     * tryLoadAd repeats this lookup on every attempt.
     */
    val adConfigManager: AdManager = AdManager.instance ?: AdManager(context).apply {
        AdManager.instance = this
    }

    /**
     * Reduces the lower-level events to two outcomes. onEnd reports onAdLoaded with the type last
     * set by onTypeSelected, or onAdFailed("") when no type was selected. onEnd and onFail are
     * final, so subclasses only implement the two abstract methods.
     */
    abstract class RewardCallback : AdEventListener2, TypeListener {

        var ad: AdType? = null
        override fun onTypeSelected(type: AdType?) {
            this.ad = type
        }

        override fun onStart() {}

        final override fun onEnd() {
            ad?.let { onAdLoaded(it) } ?: run { onAdFailed("") }
        }

        final override fun onFail(message: String) {
            onAdFailed(message)
        }

        abstract fun onAdLoaded(type: AdType)
        abstract fun onAdFailed(message: String?)
    }

    /**
     * Filled by LoadAdCallback on a successful load and cleared per id when a show starts, so at
     * most one ready controller is held per id.
     */
    val loadAds = ConcurrentHashMap<String, AdController>()

    fun loadRewardedAd(activity: Activity, adId: String, callback: Runnable?) {

        // The caller's Runnable runs on success and on any failure, including these early returns.
        val tracker = RunnableLoadCallback(callback)
        val config = adConfigManager.getConfig()?.takeIf { adConfigManager.isEnabled() } ?: run {
            tracker.logEvent("load ad error, Ads does not config")
            return
        }
        // An empty adId skips the lookup and is reported as a missing collection.
        val collection = config.units?.takeIf { adId.isNotEmpty() }?.get(adId) ?: run {
            tracker.logEvent("load ad error, Ads collection was not found")
            return
        }
        // The copy lets the waterfall remove failed units without changing the config's own
        // collection.
        val adUnits = collection.toList().toMutableList()
        if (adUnits.isEmpty()) {
            tracker.logEvent("load ad error, Ads units is empty")
            return
        }
        if (loadAds.containsKey(adId)) {
            tracker.logEvent("load add error, Ads already loaded")
            return
        }

        tryLoadAd(activity, adId, adUnits, LoadAdCallback(this, adId, tracker))
    }
    private fun tryLoadAd(
        activity: Activity, adId: String, adUnits: MutableList<AdUnitItem>, callback: AdTracker?
    ) {
        // Units are tried in list order. When no enabled unit remains, the failure goes to the
        // caller's tracker and the waterfall ends. Example: with [A disabled, B enabled, C
        // enabled], B is tried first, and C only after B fails or cannot be built.
        val adModel = adUnits.firstOrNull { it.enable } ?: run {
            callback?.logEvent("Ad was not configured")
            return
        }


        // Network names are matched case-insensitively. An unknown name gives null, so the unit is
        // skipped.
        val adNetwork = adModel.adNetwork.let { network ->
            AdNetwork.values().find {
                it.key.lowercase(Locale.getDefault()) == network.lowercase(Locale.getDefault())
            }
        }
        val appConfig = AdManager.instance ?: AdManager(context).apply { AdManager.instance = this }
        // A network listed here is treated the same as an unrecognised one.
        val disabledNetworks = appConfig.getConfig()?.configs?.disabledNetworks

        // Debug builds load the networks' test ad units instead of the configured ones
        val ad: AdController = when {
            adNetwork == AdNetwork.ADMOB && disabledNetworks?.contains(AdNetwork.ADMOB) != true -> {
                RewardedAdProvider(adUnitId = if (GlobalSettings.configuration!!.isDebug) "ca-app-pub-3940256099942544/5224354917" else adModel.adUnit)
            }
            adNetwork == AdNetwork.APP_LOVIN && disabledNetworks?.contains(AdNetwork.APP_LOVIN) != true -> {
                RewardedAdLoader(adModel.adUnit)
            }
            adNetwork == AdNetwork.STARTIO && disabledNetworks?.contains(AdNetwork.STARTIO) != true -> {
                StartAppInterstitialLoader()
            }
            adNetwork == AdNetwork.AD_MANAGER && disabledNetworks?.contains(AdNetwork.AD_MANAGER) != true -> {
                AdManagerRewardedAd(if (GlobalSettings.configuration!!.isDebug) "/6499/example/rewarded" else adModel.adUnit)
            }
            else -> null

        } ?: run {
            adUnits.remove(adModel)
            return tryLoadAd(activity, adId, adUnits, callback)
        }

        // On failure this continues the waterfall; on success it passes the controller through to
        // the caller's tracker.
        val listener =
            LoadRetryCallback(callback, adUnits, adModel, this, activity, adId)

        ad.load(activity, listener)
    }


    fun showRewardedAd(activity: Activity, adId: String, loadNext: Boolean, callback: RewardCallback?) {
        val ad = loadAds[adId]
        if (ad != null) {
            val adListener = RewardedShowCallback(callback, this, adId, loadNext, activity)
            // The same object is passed as both listeners because RewardCallback implements
            // AdEventListener2 and TypeListener.
            ad.show(activity, adListener, adListener)
            return
        }
        // Without a cached controller the caller gets onAdFailed, and an ad_error event records
        // the format and whether the network is connected.
        callback?.onAdFailed("load ads error, Reward was not init")
        activity.trackEvent(
            "ad_error",
            mapOf("ad_format" to "Rewarded", "is_network_connected" to NetworkUtils.isNetworkConnected(activity).toString())
        )
    }
    class RewardedShowCallback(
        private val callback: RewardCallback?,
        private val myAdsManager: RewardedAdManager,
        private val adId: String,
        private val enableAutoLoadNextAd: Boolean,
        private val activity: Activity
    ) : RewardCallback() {
        override fun onStart() {
            // Removing the entry first keeps the controller from being shown twice. It also lets
            // the following reload pass the containsKey check in loadRewardedAd.
            myAdsManager.loadAds.remove(adId)
            myAdsManager.adConfigManager.count = 1
            if (enableAutoLoadNextAd) {
                myAdsManager.loadRewardedAd(activity, adId, null)
            }
        }

        override fun onAdLoaded(type: AdType) {
            callback?.onAdLoaded(type)
            myAdsManager.adConfigManager.count = 1
        }

        override fun onAdFailed(message: String?) {
            callback?.onAdFailed(message)
        }

    }

    /**
     * logEvent is treated as a load failure of adModel, so it removes that unit and tries the next
     * without forwarding the message. addListener requires a non-null callback, which
     * loadRewardedAd always supplies.
     */
    class LoadRetryCallback(
            private val callback: AdTracker?, private val adUnits: MutableList<AdUnitItem>, private val adModel: AdUnitItem,
            private val myAdsManager: RewardedAdManager, private val activity: Activity, private val adId: String
        ) : AdTracker {
            override fun addListener(ad: AdController) {
                callback!!.addListener(ad)
            }

            override fun logEvent(message: String?) {
                adUnits.remove(adModel)
                myAdsManager.tryLoadAd(activity, adId, adUnits, callback)
            }
        }

    /**
     * Success and failure run the same Runnable, so the caller cannot tell them apart through it.
     */
    class RunnableLoadCallback(private val callback: Runnable?) : AdTracker {
        override fun addListener(ad: AdController) {
            callback?.run()
        }

        override fun logEvent(message: String?) {
            callback?.run()
        }

    }

}
