package ads.dialog

import ads.AppOpenAdManager
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import mini.moon.ads.NativeAdView
import mini.moon.ads.R

/**
 * Asks before leaving the app, with the placement's native ad when one is loaded; confirming
 * closes the app.
 */
class ExitAdDialog(val activity: Activity) : Dialog(activity) {
    var adPlacement: String = "native_exit"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_confirm_exit_dialog)
        val adView = findViewById<NativeAdView>(R.id.nativeAdView)!!
        val nativeAdCache = AppOpenAdManager.getInstance(activity).nativeAdCache.value
        if (!nativeAdCache.bind(adPlacement, adView)) {
            adView.visibility = View.GONE
        }
        // The shown ad is used up; the next one loads for a later Back.
        nativeAdCache.show(activity, adPlacement, null)
        findViewById<View>(R.id.textCancel)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.textConfirm)!!.setOnClickListener {
            dismiss()
            activity.finishAffinity()
        }
    }
}
