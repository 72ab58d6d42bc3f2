/*
 * Loads and shows an AdMob app-open ad. loadAd picks the enabled admob unit ids for a key from the
 * AdManager config, and loadAdWithUnits tries them in order, moving to the next unit after each
 * failure. Activity lifecycle callbacks keep track of the current activity. On a lifecycle
 * ON_START, onStart shows a usable ad on that activity after a short delay, or else reloads using
 * the last key. isAdAvailable is the single gate for reuse and showing: an ad is present, ads are
 * enabled, the ad is under four hours old, the user is not subscribed and no ad is showing.
 */
package mini.moon.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.AdNetwork
import ads.AdmobLoadCallback
import ads.AppOpenAdManager
import ads.FullScreenCallback
import ads.LoadCallback
import adconfig.AdManager
import belnobex.AdListener2
import settings.GlobalSettings
import java.util.Date

class AdmobOpenAppManager(val application: Application) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * This class only reads the cached ad; isAdAvailable is false while it is null.
     */
    var appOpenAd: AppOpenAd? = null
    var loadCallback: AdmobLoadCallback?  = null
    /**
     * Epoch milliseconds compared with now for the four-hour expiry; at 0, any cached ad counts as
     * expired.
     */
    var loadTime: Long = 0
    /**
     * Last key passed to loadAd; onStart reuses it to reload.
     */
    var adKey: String? = null
    /**
     * While true, isAdAvailable returns false, which blocks both reuse and showing.
     */
    var isAdShowing: Boolean = false
    var currentActivity: Activity? = null
    /**
     * While this is null, onStart applies the screen-interval skip; AdDismissAction resets it to
     * null.
     */
    @JvmField
    var adHandler: AdListener2? = null

    init {
        // Registering in the constructor starts activity tracking as soon as the manager exists.
        this.application.registerActivityLifecycleCallbacks(this)

    }

    fun loadAd(key: String, callback: LoadCallback<Unit>? = null) {
        adKey = key
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(application)
        }
        val adManager = AdManager.instance!!
        val config = adManager.getConfig()
        // No config, ads disabled, Admob listed in disabledNetworks, or a key with no units all
        // give an empty list and end in onFailure.
        val adUnitIds: List<String> = if (config != null && adManager.isEnabled()) {
            if (adManager.getConfig()?.configs?.disabledNetworks?.contains(AdNetwork.ADMOB) == true) {
                emptyList()
            } else {
                val adUnits = config.units
                if (adUnits != null && adUnits.containsKey(key)) {
                    adUnits[key]
                        ?.filter { it.adNetwork == "admob" && it.enable }
                        ?.map {
                            // In debug builds, every enabled unit is swapped for one fixed unit
                            // id, so the list keeps its length but all entries are identical.
                            if (GlobalSettings.configuration!!.isDebug) "ca-app-pub-3940256099942544/9257395921" else it.adUnit
                        }
                        ?: emptyList()
                } else {
                    emptyList()
                }
            }
        } else {
            emptyList()
        }
        if (adUnitIds.isEmpty()) {
            callback?.onFailure(NullPointerException("Ad open does not config"))
            return
        }
        // Reduces the AppOpenAd result to Unit, so the caller learns only success or failure.
        val loadCallback = object : LoadCallback<AppOpenAd> {
            override fun onSuccess(data: AppOpenAd) {
                callback?.onSuccess(Unit)
            }

            override fun onFailure(e: RuntimeException) {
                callback?.onFailure(e)
            }

        }
        loadAdWithUnits(adUnitIds, loadCallback)
    }

    /**
     * Tries units in list order: with [a, b], a failure on a retries with [b], and a failure on b
     * ends in onFailure with "No ads found".
     */
    fun loadAdWithUnits(
        units: List<String>,
        callback: LoadCallback<AppOpenAd>? = null
    ) {

        if (units.isEmpty()) {
            callback?.onFailure(NullPointerException("No ads found"))
            return
        }
        val unitId = units.firstOrNull()
        // A blank first entry ends the whole chain here instead of skipping to the next unit.
        if (unitId.isNullOrBlank()) {
            callback?.onFailure(NullPointerException("No ads found"))
            return
        }
        val loadCallback = object : LoadCallback<AppOpenAd> {
            override fun onSuccess(data: AppOpenAd) {
                callback?.onSuccess(data)
            }

            override fun onFailure(e: RuntimeException) {
                val unitsNext: MutableList<String> = mutableListOf()
                unitsNext.addAll(units)
                // remove drops only the first occurrence, so a duplicated id is tried again later.
                unitsNext.remove(unitId)
                loadAdWithUnits(unitsNext, callback)
            }
        }

        if (unitId == null) {
            loadCallback.onFailure(NullPointerException("Unit id is null or empty"))
        } else if (isAdAvailable()) {
            appOpenAd?.let { loadCallback.onSuccess(it) }
        } else {
            // The load result arrives through this AdmobLoadCallback, which wraps the fallback
            // callback above.
            this.loadCallback = AdmobLoadCallback(this, loadCallback)
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                application, unitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback!!
            )

        }
    }

    /**
     * An exception during the subscription check counts as not subscribed. The age limit is
     * 14,400,000 ms, so an ad loaded 3 hours ago (10,800,000 ms) passes and one loaded 5 hours ago
     * fails.
     */
    fun isAdAvailable(): Boolean {
        val isSubscribe = try {
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = AppOpenAdManager(application)
            }
            val check =
                AppOpenAdManager.instance!!.isSubscribed
            check
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(application)
        }
        val adManager = AdManager.instance!!
        val isAdEnable = adManager.isEnabled()
        return appOpenAd != null && isAdEnable &&
            Date().time - loadTime < 4 * 3600000L && !isSubscribe && !isAdShowing
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    /**
     * Cleared only when the current activity itself is destroyed.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Started, resumed and save-instance-state events all overwrite currentActivity, so the
        // latest of them wins.
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The show path needs the global isShowing flag to be false; otherwise this reloads with
        // adKey, or does nothing if loadAd was never called.
        if (!isShowing && isAdAvailable()) {
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(application)
            }
            val adManager = AdManager.instance!!
            // Defaults to 3 when the config has no interval.
            val screenInterval = adManager.getConfig()?.configs?.screenInterval ?: 3
            // With no handler, counts from 1 to screenInterval-1 skip the show: with an interval
            // of 3, counts 1 and 2 skip, while 0 and 3 or more show.
            if (adHandler == null && (adManager.count in 1 until screenInterval)) {
                return
            }
            val fsCallback = FullScreenCallback(adManager, this)
            appOpenAd?.setFullScreenContentCallback(fsCallback)
            // Shows after 100 ms on the main thread; if no activity is tracked by then, the show
            // is dropped.
            Handler(Looper.getMainLooper()).postDelayed({
                appOpenAd?.show(currentActivity ?: return@postDelayed)
            }, 100)
        } else {
            adKey?.let { loadAd(it) }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: AdmobOpenAppManager? = null
        /**
         * This flag is shared by every instance and blocks onStart's show path while true; its
         * setter only stores the value.
         */
        var isShowing = false
            set(value) {
                field = value

            }
    }
}
