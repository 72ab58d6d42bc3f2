/*
 * Main-screen base that sends the user to the splash screen when the ad managers were never
 * created. Otherwise it adds the initial fragment, may show an app-open ad, checks remote config
 * for a forced or optional update prompt, logs the screen view and requests the native exit ad.
 * Back presses open the exit-ad dialog instead of finishing. onDestroy detaches the app-open ad
 * managers from the process lifecycle. Returning false from canShowAds and isInitialized turns off
 * the inherited interstitial and counter on finish.
 */
package app.ui.base

import ads.AdManagers
import ads.AppOpenAdManager
import ads.DoneCallback
import ads.dialog.ExitAdDialog
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.DbQueryHelper
import repository.AppRepository
import app.lifecycle.TrackingHelper
import mini.moon.ads.AdmobOpenAppManager
import mini.moon.ads.AdxOpenAppManager
import mini.tools.minecraftbuildings.presentation.ui.splash.SplashActivity
import org.json.JSONObject
import org.koin.android.ext.android.inject
import remoteconfig.FirebaseConfigProvider
import remoteconfig.FlurryConfigProvider
import update.ForceUpdateInfo
import update.UpdateAppInfo
import update.dialog.LaterListener
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseMainActivity : BaseActivity() {
    /**
     * The repository is resolved from the dependency container on first access of value; its
     * lifecycleObserver is attached at the end of onCreate.
     */
    val observerLazy: Lazy<AppRepository> = inject()

    abstract fun navigateToSplash()
    open fun createInitialFragment(): Fragment? = null
    /**
     * Both false, so BaseActivity.finish on this screen always just finishes with the exit
     * transition.
     */
    final override fun isInitialized(): Boolean = false
    final override fun canShowAds(): Boolean = false

    /**
     * Back never finishes this activity directly. It makes sure the shared app-open manager
     * exists, then shows the exit dialog for the "native_exit" placement. After show(), the window
     * is set to full width and its background is replaced with a transparent one.
     */
    final override fun onBackPressed() {
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(this)
        }
        val exitDialog = ExitAdDialog(this)
        exitDialog.adPlacement = "native_exit"
        exitDialog.show()
        exitDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        exitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    final override fun onDestroy() {
        super.onDestroy()

        // The app-open managers are removed from the process lifecycle only when the ad managers
        // exist, so they stop receiving process start and stop events once this screen is gone.
        if (AdManagers.instance != null) {
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = AppOpenAdManager(this)
            }
            val admobManager = AdmobOpenAppManager.instance!!
            val processLifecycle = ProcessLifecycleOwner.get().lifecycle
            processLifecycle.removeObserver(admobManager)
            val adxManager = AdxOpenAppManager.instance!!
            processLifecycle.removeObserver(adxManager)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without AdManagers, the subclass hook runs and SplashActivity is started with NEW_TASK
        // and CLEAR_TASK, which clears this activity's task. The return skips all setup below.
        if (AdManagers.instance == null) {
            navigateToSplash()
            val i = Intent(this, SplashActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
            return
        } else if (savedInstanceState == null) {
            createInitialFragment()?.let { fragment ->
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commitNow()
            }
        }

        // isAdShowing on the admob manager is true only for the duration of the showAd call.
        if (app.ads.isSplashInterstitial(this)) {
            AppOpenAdManager.getInstance(this)
            AdManagers.instance!!.admobManager.value.isAdShowing = true
            AppOpenAdManager.getInstance(this).showAd(this)
            AppOpenAdManager.getInstance(this)
            AdManagers.instance!!.admobManager.value.isAdShowing = false
        }

        val flurryProvider = lazy { FlurryConfigProvider() }
        val firebaseProvider = lazy { FirebaseConfigProvider() }

        // DbQueryHelper.useFirebase picks which remote config source is read; the lazy wrappers
        // mean only the chosen provider is constructed.
        val updateInfoJson =
            if (DbQueryHelper.useFirebase) firebaseProvider.value.getString("version_info") else flurryProvider.value.getString(
                "version_info"
            )

        val forceFlurryProvider = lazy { FlurryConfigProvider() }
        val forceFirebaseProvider = lazy { FirebaseConfigProvider() }

        val forceUpdateJson =
            if (DbQueryHelper.useFirebase) forceFirebaseProvider.value.getString("force_update") else forceFlurryProvider.value.getString(
                "force_update"
            )

        // A non-empty force_update value that parses as JSON takes priority: the optional
        // version_info check below is skipped. In its place comes a non-cancelable dialog whose
        // button opens the store page for the package named in the config. Malformed JSON is
        // logged and treated as absent.
        val updateAppInfo = if (forceUpdateJson.isNullOrEmpty().not()) {
            try {
                val jsonObject = JSONObject(forceUpdateJson)
                ForceUpdateInfo(
                    title = jsonObject.optString("title"),
                    des = jsonObject.optString("des"),
                    packageName = jsonObject.optString("package_name"),
                    ctaAction = jsonObject.optString("cta_action"),
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
        if (updateAppInfo != null) {
            AlertDialog.Builder(this)
                .setTitle(updateAppInfo.title)
                .setMessage(updateAppInfo.des)
                .setCancelable(false)
                .setPositiveButton(updateAppInfo.ctaAction) { _, _ ->
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${updateAppInfo.packageName}")
                        )
                    )
                }
                .show()
        } else {
            val updateInfo = if (updateInfoJson.isNullOrEmpty().not()) {
                try {
                    val jsonObject = JSONObject(updateInfoJson)
                    UpdateAppInfo(
                        lastVersionCode = jsonObject.optInt("last_version", 0),
                        newFeature = jsonObject.optString("new_feature"),
                        isForceUpdate = jsonObject.optBoolean("force_update", false)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
            if (updateInfo != null) {
                // If the package lookup fails, the version falls back to 0, which is below any
                // positive last_version, so the prompt then shows.
                val versionCode = try {
                    packageManager.getPackageInfo(packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    0
                }
                // Example: installed version 12, last_version 15 and no stored flag gives 12 < 15,
                // and show_update_app_15 defaults to true, so the prompt shows. A missing
                // last_version reads as 0, which no installed version is below, so nothing shows.
                if (
                    versionCode < (updateInfo.lastVersionCode ?: 0) &&
                    getSharedPreferences(
                        "update_info",
                        Context.MODE_PRIVATE
                    ).getBoolean("show_update_app_${updateInfo.lastVersionCode}", true)
                ) {
                    // For an optional update the per-version flag is cleared before the dialog
                    // opens, so it appears once per last_version. A forced update leaves the flag
                    // set, so it shows on every launch, with no Later button and no cancel.
                    if (!updateInfo.isForceUpdate) {
                        getSharedPreferences(
                            "update_info",
                            Context.MODE_PRIVATE
                        ).edit().putBoolean("show_update_app_${updateInfo.lastVersionCode}", false)
                            .apply()
                    }
                    val dialog = AlertDialog.Builder(this)
                        .setTitle("New version available")
                        .setMessage(
                            updateInfo.newFeature
                                ?: "New feature available, Open play store and update now."
                        )
                        .setCancelable(updateInfo.isForceUpdate.not())
                        .setPositiveButton("Update") { _, _ ->
                            try {
                                // The market: URI is tried first. If no app handles it, the web
                                // store URL is opened.
                                val uri =
                                    Uri.parse("market://details?id=${applicationInfo.packageName}")
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                                )
                                    .let(::startActivity)
                            }
                        }
                    if (updateInfo.isForceUpdate.not()) {
                        dialog.setNegativeButton("Later", LaterListener())
                    }
                    dialog.show()
                }
            }
        }

        // The event and the screen view are both logged as "view_main" on every creation that
        // passes the splash check.
        TrackingHelper.trackEvent(this, "view_main", null)
        TrackingHelper.trackScreenView(this, "view_main")

        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(this)
        }
        val appOpenAdManager = AppOpenAdManager.instance!!
        // The app-open manager is bound to this activity with the "full_back" placement. The
        // native cache is then asked for "native_exit", the same placement onBackPressed gives
        // ExitAdDialog.
        appOpenAdManager.attach(this, "full_back")
        val nativeAdCache = appOpenAdManager.nativeAdCache.value

        // The same flag is handed to DoneCallback and checked by the timeout task, which sets it
        // if it is still unset when the delay ends.
        val done = AtomicBoolean()

        nativeAdCache.show(this, "native_exit", DoneCallback(done))

        // The no-argument Handler uses the calling thread's looper, here the main thread that runs
        // onCreate.
        val handler = Handler()
        val timeoutTask = Runnable {
            if (!done.get()) {
                done.set(true)
            }
        }
        val adsConfig = nativeAdCache.configSource.getConfig()
        // The timeout is 30 seconds unless the ad config supplies configs.timeout. For example, a
        // timeout of 5 posts the task after 5000 ms.
        var timeoutSeconds = 30
        if (adsConfig != null) {
            val nativeConfig = adsConfig.configs
            if (nativeConfig != null) {
                timeoutSeconds = nativeConfig.timeout ?: 30
            }
        }
        handler.postDelayed(timeoutTask, timeoutSeconds * 1000L)
        // A newly added lifecycle observer is brought up to the activity's current state. From
        // then on it receives this activity's later events.
        lifecycle.addObserver(observerLazy.value.lifecycleObserver)
    }
}
