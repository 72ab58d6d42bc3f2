/*
 * Loads native ads per placement by trying the placement's enabled units in config order until one
 * loads, then stores it under the placement id. show starts the load, and bind takes the stored ad
 * out into a view. So each loaded ad is bound once, and the next show loads another.
 */
package ads

import adconfig.AdManager
import adconfig.AdUnitItem
import ads.startapp.StartAppNativeAdLoader
import android.app.Activity
import android.content.Context
import app.ads.provider.NativeAdProvider
import belnobex.NativeAdCallback
import belnobex.NativeAdLoader
import mini.moon.ads.NativeAdView
import settings.GlobalSettings
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one loaded native ad per placement until a view shows it.
 */
class NativeAdCache(val context: Context) {

    val configSource: AdManager = AdManager.instance ?: AdManager(context).also { AdManager.instance = it }

    @JvmField
    val loadedAds = ConcurrentHashMap<String, NativeAdLoader>()

    /**
     * Loads the placement's native ad unless one is waiting; done runs once it is stored or when
     * none can be loaded.
     */
    fun show(activity: Activity, adId: String, done: Runnable?) {
        val units = configSource.getConfig()?.units?.get(adId)
        // Ads switched off, an unknown placement, or an ad already waiting all skip the load, but
        // done still runs so callers continue.
        if (!configSource.isEnabled() || units == null || loadedAds.containsKey(adId)) {
            done?.run()
            return
        }
        load(activity, adId, units.filter { it.enable }.toMutableList(), done)
    }

    private fun load(activity: Activity, adId: String, units: MutableList<AdUnitItem>, done: Runnable?) {
        // Each attempt removes its unit, so the chain ends when the list is empty and done runs
        // then.
        val unit = units.removeFirstOrNull() ?: run {
            done?.run()
            return
        }
        val disabled = configSource.getConfig()?.configs?.disabledNetworks
        // Networks match by key, ignoring case. Unknown or disabled networks, and also
        // "ad_manager" and "pag", give no loader, so the next unit is tried.
        val network = AdNetwork.values().firstOrNull { it.key.equals(unit.adNetwork, ignoreCase = true) }
            ?.takeIf { disabled?.contains(it) != true }
        val loader: NativeAdLoader = when (network) {
            AdNetwork.ADMOB -> NativeAdProvider(
                if (GlobalSettings.configuration!!.isDebug) "ca-app-pub-3940256099942544/2247696110" else unit.adUnit
            )
            AdNetwork.APP_LOVIN -> app.ads.NativeAdLoader(unit.adUnit)
            AdNetwork.STARTIO -> StartAppNativeAdLoader()
            else -> null
        } ?: return load(activity, adId, units, done)
        loader.load(activity, object : NativeAdCallback {
            override fun onReady(loader: NativeAdLoader?) {
                loader?.let { loadedAds[adId] = it }
                done?.run()
            }

            // This callback stores nothing and moves on to the next unit.
            override fun onLoaded() {
                load(activity, adId, units, done)
            }
        })
    }

    /**
     * Puts the placement's ad into the view; false when none is loaded.
     */
    fun bind(adId: String, view: NativeAdView): Boolean {
        // Removing the ad means it binds only once.
        val ad = loadedAds.remove(adId) ?: return false
        ad.bindView(view)
        return true
    }
}
