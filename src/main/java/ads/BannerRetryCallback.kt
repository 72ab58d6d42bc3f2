/*
 * Handles the result of one banner attempt. On failure it drops the failed unit from the shared
 * list and asks BannerLoader to load the next enabled unit into the same container. A successful
 * load needs no action.
 */
package ads

import adconfig.AdPosition
import adconfig.AdUnitItem
import belnobex.BannerAdCallback
import android.app.Activity
import android.view.ViewGroup

class BannerRetryCallback(
    private val adUnits: MutableList<AdUnitItem>?,
    private val currentUnit: AdUnitItem,
    private val loader: BannerLoader,
    private val activity: Activity,
    private val type: String,
    private val frame: ViewGroup,
    private val isAlternate: Boolean,
    private val position: AdPosition
) : BannerAdCallback {
    
    override fun onAdLoaded() {
    }
    
    override fun onAdFailed() {
        adUnits?.remove(currentUnit)
        loader.loadBanner(activity, type, adUnits, frame, isAlternate, position)
    }
}
