/*
 * Loads and shows an Ad Manager app-open ad for a single unit id, with no fallback to other units.
 * loadAd either reuses a cached ad that is still usable or requests a new one. A successful load
 * stores the ad and its load time; a failed load clears the unit id. Lifecycle callbacks track the
 * current activity, and onStart either shows an available ad after 300 ms or reloads with the
 * remembered unit id.
 */
package mini.moon.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.AdxFullScreenCallback
import ads.AppOpenAdManager
import ads.LoadCallback
import adconfig.AdManager
import belnobex.AdListener2
import java.util.Date

class AdxOpenAppManager(val application: Application) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {
    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    var loadTime: Long = 0
    var currentActivity: Activity? = null
    var adUnitId: String? = null
    @JvmField
    var adHandler: AdListener2? = null

    init {
        this.application.registerActivityLifecycleCallbacks(this)

    }

    /**
     * A null unit id fails at once. Otherwise the id is stored before loading so that onStart can
     * retry with it.
     */
    fun loadAd(unitId: String?, callback: LoadCallback<AppOpenAd>? = null) {
        if (unitId == null) {
            callback?.onFailure(NullPointerException("Unit id is null or empty"))
            return
        }
        adUnitId = unitId
        if (isAdAvailable()) {
            appOpenAd?.let { callback?.onSuccess(it) }
        } else {
            val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    // Sets the start of the four-hour window that isAdAvailable checks.
                    loadTime = Date().time
                    callback?.onSuccess(ad)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // With the id cleared, onStart does not retry until loadAd is called again
                    // with a unit.
                    adUnitId = null
                    callback?.onFailure(NullPointerException("Load ad error " + loadAdError.message))
                }
            }
            this.loadCallback = loadCallback
            val request = AdManagerAdRequest.Builder().build()
            AppOpenAd.load(
                application, unitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
            )
        }
    }

    /**
     * The checks are an ad is present, ads are enabled, it was loaded under four hours ago and the
     * user is not subscribed; there is no showing flag. An exception during the subscription check
     * counts as not subscribed.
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
            Date().time - loadTime < 4 * 3600000L && !isSubscribe
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity is cleared, so destroying some other activity keeps the
        // current one.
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
        // Unlike the Admob manager, this path has no screen-interval or handler check.
        if (!isShowing && isAdAvailable()) {
            val fsCallback = AdxFullScreenCallback(this)
            appOpenAd?.setFullScreenContentCallback(fsCallback)
            // Shows after 300 ms on the main thread; if no activity is tracked by then, the show
            // is dropped.
            Handler(Looper.getMainLooper()).postDelayed({
                appOpenAd?.show(currentActivity ?: return@postDelayed)
            }, 300)
        } else {
            // Does nothing if a failed load has already cleared adUnitId.
            adUnitId?.let { loadAd(it) }
        }
    }

    companion object {
        @JvmField
        var instance: AdxOpenAppManager? = null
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
