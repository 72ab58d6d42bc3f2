package ads

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mini.moon.ads.NativeAdView
import mini.moon.ads.R

/**
 * An ad card in a list: shows the placement's native ad, or hides when none comes.
 */
class AdViewHolder(val activity: Activity, val adUnitId: String, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val adView: NativeAdView? = itemView.findViewById(R.id.nativeAdView)

    fun showAd(position: Int) {
        val view = adView ?: return
        val nativeAdCache = AppOpenAdManager.getInstance(activity).nativeAdCache.value
        nativeAdCache.show(activity, adUnitId) {
            if (!nativeAdCache.bind(adUnitId, view)) view.visibility = View.GONE
        }
    }
}
