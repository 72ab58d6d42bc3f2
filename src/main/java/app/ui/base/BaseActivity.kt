/*
 * Base activity for screens: it sets the enter animation, fullscreen mode and status bar styling
 * before the window content is created, and picks the exit path in finish. That exit path either
 * finishes at once, waits for an interstitial ad, or first increments the shared AdManager
 * counter. Subclasses steer all of this by overriding shouldUseFullscreen, transitionOrientation,
 * statusBarTheme, statusBarColor, isInitialized and canShowAds. Connectivity is observed from
 * onCreate. A lost connection shows the shared network error dialog, and a restored one dismisses
 * it by its class-name tag, the same tag showCommonErrorDialog uses.
 */
package app.ui.base

import adconfig.AdManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.error.CommonErrorDialogFragment
import app.util.WindowUtils
import app.viewdelay.AppConnectivityLiveData
import mini.moon.common.error.CommonError
import mini.moon.iapv4.R

abstract class BaseActivity : AppCompatActivity(), DialogView, ConnectivityListener, ExtendedView {
    open fun shouldUseFullscreen(): Boolean {
        return false
    }

    final override val viewContext: Context
        get() = this

    /**
     * Final, so every exit goes through these branches. A task root finishes at once. An activity
     * allowed to show ads finishes only from the interstitial's callback. Otherwise an initialized
     * activity increments the AdManager counter before finishing. With this class's defaults, a
     * non-root activity always takes the interstitial branch.
     */
    final override fun finish() {
        if (isTaskRoot) {
            finishWithTransition()
        } else if (canShowAds()) {
            // The activity is not finished here; finishWithTransition runs only when the ad code
            // invokes this lambda for the "full_back" placement.
            app.ads.showInterstitial(this, "full_back") { finishWithTransition() }
        } else {
            if (isInitialized()) {
                // AdManager is a lazily created shared instance; the first caller that finds it
                // null creates it with this activity as context.
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(this)
                }
                AdManager.instance!!.incrementCount()
            }
            finishWithTransition()
        }
    }

    /**
     * Calls the platform finish directly, skipping the ad branches in finish. It then sets the
     * exit animation to match the entry animation chosen in onCreate: vertical screens leave by
     * sliding down, horizontal ones by sliding out to the right.
     */
    fun finishWithTransition() {
        super.finish()

        if (transitionOrientation == Orientation.VERTICAL) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * Defaults to HORIZONTAL; returning VERTICAL switches both onCreate and finishWithTransition
     * to the slide-up and slide-down pair.
     */
    open val transitionOrientation: Orientation
        get() = Orientation.HORIZONTAL

    override fun onCreate(savedInstanceState: Bundle?) {
        if (transitionOrientation == Orientation.VERTICAL) {
            overridePendingTransition(R.anim.slide_up, R.anim.nothing)
        } else {
            overridePendingTransition(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left
            )
        }

        // Window features must be requested before any content view is set. BaseBindingActivity
        // sets its content only after this method's super call returns, so the request lands in
        // time.
        if (shouldUseFullscreen()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // A null theme, the default, leaves the status bar to the app theme. DARK ORs in the
        // light-status-bar flag, which draws icons dark, and keeps the existing flags. LIGHT
        // replaces the flags with layout-stable and layout-fullscreen, so content is laid out
        // behind the status bar, and passes false to WindowUtils.setLightStatusBar.
        when (statusBarTheme) {
            ThemeMode.DARK -> {
                val colorId = statusBarColor
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Older versions go
                // through WindowUtils.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window?.run {
                        decorView.systemUiVisibility =
                            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                } else {
                    WindowUtils.setLightStatusBar(this, true)
                }
                // statusBarColor holds a color resource id. With none set, the bar color becomes
                // 0, which is fully transparent.
                window?.statusBarColor = colorId?.let { ContextCompat.getColor(this, it) } ?: 0
            }

            ThemeMode.LIGHT -> {
                val colorId = statusBarColor
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                WindowUtils.setLightStatusBar(this, false)
                window?.statusBarColor = colorId?.let { ContextCompat.getColor(this, it) } ?: 0
            }

            else -> {}
        }
        super.onCreate(savedInstanceState)
        // The observer is bound to this activity's lifecycle, so callbacks arrive only while it is
        // at least started, and it is removed on destroy.
        AppConnectivityLiveData().observe(this) { isAvailable ->
            if (isAvailable) onConnectionAvailable() else onConnectionLost()
        }
    }

    open val statusBarTheme: ThemeMode?
        get() = null

    open val statusBarColor: Int?
        get() = null

    override fun onConnectionLost() {
        // No positive action is passed, so closing the dialog runs nothing extra;
        // onConnectionAvailable dismisses it when the network returns.
        showCommonErrorDialog(null)
    }

    /**
     * Both dialog methods are final and forward to DialogView's default implementations, so
     * subclasses cannot change how dialogs are built.
     */
    final override fun showMessageDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        positiveAction: (() -> Unit)?,
        negativeText: String?,
        negativeAction: (() -> Unit)?,
        neutralText: String?,
        neutralAction: (() -> Unit)?,
        cancelable: Boolean,
    ) {
        super<DialogView>.showMessageDialog(title, message, positiveText, positiveAction, negativeText, negativeAction, neutralText, neutralAction, cancelable)
    }

    final override fun showDialog(
        title: Int,
        message: Int,
        positiveText: Int,
        positiveAction: (() -> Unit)?,
        negativeText: Int?,
        negativeAction: (() -> Unit)?,
        neutralText: Int?,
        neutralAction: (() -> Unit)?,
        cancelable: Boolean,
    ) {
        super<DialogView>.showDialog(title, message, positiveText, positiveAction, negativeText, negativeAction, neutralText, neutralAction, cancelable)
    }

    override fun onConnectionAvailable() {
        // Looks the dialog up by the tag showCommonErrorDialog uses. The as? cast makes this do
        // nothing when no such dialog exists. Allowing state loss lets the dismiss run even after
        // the state has been saved.
        val fragment = supportFragmentManager.findFragmentByTag(CommonErrorDialogFragment::class.java.name)
        (fragment as? CommonErrorDialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * isInitialized gates the AdManager counter in finish, and canShowAds gates the interstitial;
     * both default to true here.
     */
    override fun isInitialized(): Boolean {
        return true
    }

    override fun canShowAds(): Boolean {
        return true
    }

    fun showCommonErrorDialog(positiveAction: (() -> Unit)?) {
        val fragmentManager = supportFragmentManager
        val commonError = CommonError(isRequiredNetworkConnection = true)
        val tag = CommonErrorDialogFragment::class.java.name
        val fragment = fragmentManager.findFragmentByTag(tag)
        // A new dialog is shown only when none with this tag exists or the existing one is hidden,
        // so repeated connection losses do not stack dialogs. The listener for
        // "common_error_request_key" is bound to this activity's lifecycle and runs positiveAction
        // when a result for that key arrives. Registering again replaces the earlier listener for
        // the key.
        if (fragment == null || !fragment.isVisible) {
            CommonErrorDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_common_error", commonError)
                }
            }.show(fragmentManager, tag)
            fragmentManager.setFragmentResultListener(
                "common_error_request_key", this
            ) { _, _ ->
                positiveAction?.invoke()
            }
        }
    }
}
