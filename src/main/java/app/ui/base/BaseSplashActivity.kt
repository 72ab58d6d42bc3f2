/*
 * Splash-screen base with a fixed layout and a white status bar with dark icons. It shows the
 * launcher icon and, except in SplashActivity itself, starts ad loading once the view is ready.
 * Loading needs a network. When offline it shows the shared error dialog and sets retryPending,
 * and either the dialog's positive action or a regained connection retries. Once online it fetches
 * remote config and passes its ads_config string to AdManager, together with a StartupRunnable
 * built around onSplashFinished.
 */
package app.ui.base

import adconfig.AdManager
import ads.AppOpenAdManager
import ads.startup.StartupRunnable
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import corebinding.BaseSplashActivityBinding as SplashBinding
import app.error.CommonErrorDialogFragment
import app.lifecycle.TrackingHelper
import mini.tools.minecraftbuildings.presentation.ui.splash.SplashActivity
import remoteconfig.RemoteConfigSelector

@SuppressLint("CustomSplashScreen")
abstract class BaseSplashActivity<V : BaseViewModel> : BaseBindingActivity<SplashBinding, V>() {
    /**
     * This is true only while the offline error dialog is pending, so onConnectionAvailable retries
     * only in that case.
     */
    var retryPending = false

    final override val layoutId: Int
        get() = mini.moon.core.R.layout.base_splash_activity

    abstract fun setupViews()

    final override val statusBarColor: Int?
        get() = android.R.color.white

    final override val statusBarTheme: ThemeMode
        get() = ThemeMode.DARK

    /**
     * Both false, so finishing a splash never shows an interstitial or touches the AdManager
     * counter.
     */
    final override fun isInitialized(): Boolean {
        return false
    }

    final override fun canShowAds(): Boolean {
        return false
    }

    abstract fun onSplashFinished()

    /**
     * setupViews runs before the logo image is set, so the launcher icon set here replaces any
     * image a subclass puts on the logo.
     */
    final override fun onViewReady() {
        val logo = binding!!.logo

        setupViews()

        logo.setImageResource(buildings.minecraft.pe.free.R.mipmap.ic_launcher_round)

        if (this !is SplashActivity) {
            loadAdsOrRetry()
        }

        TrackingHelper.trackScreenView(this, "view_splash")
        TrackingHelper.trackEvent(this, "view_splash", null)
    }

    /**
     * Left empty so a lost connection does not open the error dialog by itself; here the dialog
     * comes only from loadAdsOrRetry.
     */
    final override fun onConnectionLost() {
        // disabled
    }

    final override fun onConnectionAvailable() {
        if (retryPending) {
            retryPending = false
            val fragment = supportFragmentManager.findFragmentByTag(CommonErrorDialogFragment::class.java.name)
            (fragment as? CommonErrorDialogFragment)?.dismissAllowingStateLoss()
            loadAdsOrRetry()
        }
    }

    fun loadAdsOrRetry() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connectivityManager?.activeNetworkInfo
        // activeNetworkInfo is null when no network is active, and a connection still being set up
        // counts as connected.
        val isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting
        if (!isConnected) {
            // When offline, both the dialog's positive action and onConnectionAvailable (through
            // retryPending) lead back here.
            showCommonErrorDialog {
                loadAdsOrRetry()
            }
            retryPending = true
            return
        }
        val onFinished = { onSplashFinished() }
        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(this)
        }
        val appOpenAdManager = AppOpenAdManager.instance!!
        val startupRunnable = StartupRunnable(this, appOpenAdManager, onFinished)
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(this)
        }
        val adManager = AdManager.instance!!
        val remoteConfig = RemoteConfigSelector()
        // Ads load only inside the fetch callback, so ads_config is read after the fetch finishes.
        // AdManager also receives the startup runnable that wraps onSplashFinished.
        remoteConfig.fetch {
            adManager.loadAllAdd(this, remoteConfig.getString("ads_config"), startupRunnable)
        }
    }
}
