/*
 * Loads an interstitial from an ordered list of ad units and falls back to later units on failure.
 * loadInterstitial picks the first enabled unit, gets that network's loader from createLoader and
 * registers an InterstitialRetryCallback. The callback shows the ad on success, or drops the unit
 * and calls loadInterstitial again on failure. A timeout watchdog and that callback share one
 * AtomicBoolean per attempt, so only the first of load, failure or timeout acts.
 */
package ads

import adconfig.AdManager
import adconfig.AdUnitItem
import belnobex.AdLoader2
import android.app.Activity
import android.content.Context
import android.os.Handler
import app.ads.InterstitialAdLoader
import app.ads.admanager.AdManagerInterstitialProvider
import app.ads.pag.PagInterstitialProvider
import app.ads.provider.InterstitialProvider
import settings.GlobalSettings
import ads.startapp.StartAppInterstitial
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class InterstitialLoader(val context: Context) {
    /**
     * Exposed as a plain Java field, and InterstitialCloseCallback reads it to set the counter.
     */
    @JvmField
    val configManager: AdManager
    
    /**
     * Creates the shared AdManager on first use, so every loader works with the same instance.
     */
    init {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        configManager = AdManager.instance!!
    }
    
    fun loadInterstitial(
        activity: Activity,
        adUnits: MutableList<AdUnitItem>?,
        callback: InterstitialLoader2,
        afterShow: Runnable?,
        afterFetch: Runnable?
    ) {
        // Uses the same selection as the banner path: the first enabled unit, with a null list
        // treated as empty.
        val unit = adUnits?.firstOrNull { it.enable }
        
        if (unit == null) {
            // With no unit left, both runnables run so the caller can carry on without an ad.
            afterShow?.run()
            afterFetch?.run()
            return
        }
        
        val loader = createLoader(unit)
        
        if (loader == null) {
            // Drops the unit that has no usable loader and retries with the rest of the list.
            adUnits?.remove(unit)
            loadInterstitial(activity, adUnits, callback, afterShow, afterFetch)
            return
        }
        
        // A new flag is made for each attempt. After a retry, the earlier watchdog finds its own
        // flag already set and does nothing.
        val fired = AtomicBoolean(false)
        loader.withCallback(
            activity,
            InterstitialRetryCallback(fired, afterFetch, this, activity, callback, afterShow, adUnits, unit)
        )
        
        // Watchdog posted after the configured timeout in seconds
        val handler = Handler()
        val watchdog = Runnable {
            // Runs the runnables only if neither a load nor a failure claimed the flag first.
            if (fired.compareAndSet(false, true)) {
                afterFetch?.run()
                afterShow?.run()
            }
        }
        // The timeout is in seconds and defaults to 30 when the config value is absent, which
        // gives a 30000 ms delay.
        val timeoutSeconds = this.configManager.getConfig()?.configs?.timeout ?: 30
        handler.postDelayed(watchdog, timeoutSeconds * 1000L)
    }

    /**
     * The network's interstitial for the unit, or null for an unknown or disabled network.
     */
    fun createLoader(unit: AdUnitItem): AdLoader2? {
        // Matches the unit's network against AdNetwork keys without regard to case. A null
        // adNetwork gives no match, so the method returns null.
        val network = AdNetwork.values().firstOrNull { 
            it.key.lowercase(Locale.getDefault()) == unit.adNetwork?.lowercase(Locale.getDefault()) 
        }
        
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(context)
        }
        val configManager = AdManager.instance!!
        val config = configManager.getConfig()
        val disabled = config?.configs?.disabledNetworks
        
        return when {
            // Each branch also requires that the network is not listed as disabled, and a null
            // list disables nothing. Debug builds use a fixed unit id for this network.
            network == AdNetwork.ADMOB && disabled?.contains(AdNetwork.ADMOB) != true -> {
                if (GlobalSettings.configuration!!.isDebug) {
                    InterstitialProvider("ca-app-pub-3940256099942544/1033173712")
                } else {
                    InterstitialProvider(unit.adUnit)
                }
            }
            network == AdNetwork.STARTIO && disabled?.contains(AdNetwork.STARTIO) != true -> {
                StartAppInterstitial()
            }
            network == AdNetwork.APP_LOVIN && disabled?.contains(AdNetwork.APP_LOVIN) != true -> {
                InterstitialAdLoader(unit.adUnit)
            }
            network == AdNetwork.AD_MANAGER && disabled?.contains(AdNetwork.AD_MANAGER) != true -> {
                AdManagerInterstitialProvider.create(unit.adUnit)
            }
            network == AdNetwork.PAG && disabled?.contains(AdNetwork.PAG) != true -> {
                PagInterstitialProvider(unit.adUnit)
            }
            else -> null
        }
    }
}
