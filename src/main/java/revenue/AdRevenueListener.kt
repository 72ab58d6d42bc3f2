package revenue

import android.content.Context
import app.lifecycle.TrackingHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * Tracks each paid impression of a MAX ad with the network that served it.
 */
class AdRevenueListener(private val context: Context) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        TrackingHelper.trackEvent(context, "ad_impression", hashMapOf("ad_source" to ad.networkName))
    }
}
