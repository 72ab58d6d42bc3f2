package ads

import adconfig.AdManager
import adconfig.AdUnitItem
import android.app.Activity
import android.content.Context
import belnobex.AdLoadCallback
import belnobex.AdListener2
import belnobex.AdLoader2
import java.util.concurrent.ConcurrentHashMap

/**
 * Preloads one interstitial per placement and shows it when asked, at most once per configured
 * interval; the ad for the backup placement stands in when a shown ad fails.
 */
class InterstitialLoader2(val context: Context) {

    interface ShowCallback {
        fun onOpened()
        fun onClosed()
        fun onError(message: String)
    }

    @JvmField
    val configManager: AdManager = AdManager.instance ?: AdManager(context).also { AdManager.instance = it }

    @JvmField
    val loadedAds = ConcurrentHashMap<String, AdLoader2>()

    private val loader = InterstitialLoader(context)

    var isAdShowing = false
    var backupAdId = ""

    /**
     * Loads the placement's first unit that loads; the callback runs when it is stored or when
     * nothing can be loaded.
     */
    fun loadTestAd(activity: Activity, adId: String, callback: Runnable?) {
        val units = configManager.getConfig()?.units?.get(adId)
        if (!configManager.isEnabled() || units == null || loadedAds.containsKey(adId)) {
            callback?.run()
            return
        }
        loadUnits(activity, adId, units.filter { it.enable }.toMutableList(), callback)
    }

    private fun loadUnits(activity: Activity, adId: String, units: MutableList<AdUnitItem>, callback: Runnable?) {
        val unit = units.firstOrNull() ?: run {
            callback?.run()
            return
        }
        units.remove(unit)
        val ad = loader.createLoader(unit) ?: return loadUnits(activity, adId, units, callback)
        ad.withCallback(activity, object : AdLoadCallback {
            override fun onAdLoaded(ad: AdLoader2?) {
                ad?.let { loadedAds[adId] = it }
                callback?.run()
            }

            override fun onAdFailed() {
                loadUnits(activity, adId, units, callback)
            }
        })
    }

    /**
     * Shows the placement's ad, then runs the callback; without an ad, while one shows, or within
     * the interval since the last one, the callback runs at once.
     */
    fun showInterstitial(activity: Activity, adId: String, callback: Runnable?) {
        val ad = loadedAds[adId]
        val interval = (configManager.getConfig()?.configs?.interval ?: 30) * 1000L
        if (ad == null || isAdShowing || !configManager.isEnabled() ||
            System.currentTimeMillis() - configManager.lastTime < interval
        ) {
            if (ad == null) loadTestAd(activity, adId, null)
            callback?.run()
            return
        }
        ad.show(activity, AdRetryListener(activity, callback, adId, this, true))
    }

    fun showBackupInterstitial(activity: Activity, callback: Runnable?) {
        val ad = loadedAds[backupAdId]
        if (ad == null || isAdShowing) {
            callback?.run()
            return
        }
        ad.show(activity, AdCloseListener(object : ShowCallback {
            override fun onOpened() {}
            override fun onClosed() {
                callback?.run()
            }

            override fun onError(message: String) {
                callback?.run()
            }
        }, this, activity))
    }
}
