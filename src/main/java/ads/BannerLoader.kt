/*
 * Picks a banner ad network from a list of ad units and puts the resulting view into a container.
 * loadBannerInto checks the shared ad configuration, copies the configured units for a type into a
 * fresh list and passes that list to loadBanner. loadBanner takes the first enabled unit, builds a
 * view factory for its network and attaches the view. When a unit has no usable network, or its
 * banner later fails through BannerRetryCallback, the unit is removed from that same list and
 * loadBanner runs again, so units are tried in list order until one works or none remain.
 */
package ads

import adconfig.AdPosition
import adconfig.AdUnitItem
import belnobex.ViewFactory
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.BannerAdViewFactory
import app.ads.admanager.AdManagerBannerViewFactory
import app.ads.pag.PagBannerViewFactory
import app.ads.provider.BannerAdProvider
import settings.GlobalSettings
import java.util.Locale
import startio.StartioBanner

class BannerLoader(val context: Context) {
    
    fun loadBanner(
        activity: Activity,
        type: String,
        adUnits: MutableList<AdUnitItem>?,
        frame: ViewGroup,
        isAlternate: Boolean,
        position: AdPosition
    ) {
        // Disabled units are skipped but stay in the list, and a null list counts as empty.
        val unit = adUnits?.firstOrNull { it.enable }
        
        if (unit == null) {
            // Hiding the container here ends the retry chain once every enabled unit has been used
            // up.
            frame.visibility = View.GONE
            return
        }
        
        // The match ignores case, so "AdMob" matches a key of "admob". A null adNetwork matches
        // nothing and falls through to the null branch below.
        val network = AdNetwork.values().firstOrNull { 
            it.key.lowercase(Locale.getDefault()) == unit.adNetwork?.lowercase(Locale.getDefault()) 
        }
        
        if (adconfig.AdManager.instance == null) {
            adconfig.AdManager.instance = adconfig.AdManager(context)
        }
        val configManager = adconfig.AdManager.instance!!
        val config = configManager.getConfig()
        val disabled = config?.configs?.disabledNetworks
        
        // A null disabledNetworks list disables nothing, because the != true test passes on null.
        val loader: ViewFactory? = when {
            network == AdNetwork.ADMOB && disabled?.contains(AdNetwork.ADMOB) != true -> {
                if (GlobalSettings.configuration!!.isDebug) {
                    // Debug builds use a fixed unit id here in place of the configured one.
                    BannerAdProvider("ca-app-pub-3940256099942544/2014213617")
                } else {
                    BannerAdProvider(unit.adUnit)
                }
            }
            network == AdNetwork.STARTIO && disabled?.contains(AdNetwork.STARTIO) != true -> {
                StartioBanner()
            }
            network == AdNetwork.APP_LOVIN && disabled?.contains(AdNetwork.APP_LOVIN) != true -> {
                BannerAdViewFactory(unit.adUnit)
            }
            network == AdNetwork.AD_MANAGER && disabled?.contains(AdNetwork.AD_MANAGER) != true -> {
                if (GlobalSettings.configuration!!.isDebug) {
                    AdManagerBannerViewFactory("/6499/example/banner")
                } else {
                    AdManagerBannerViewFactory(unit.adUnit)
                }
            }
            network == AdNetwork.PAG && disabled?.contains(AdNetwork.PAG) != true -> {
                PagBannerViewFactory(unit.adUnit)
            }
            else -> null
        }
        
        if (loader == null) {
            // The unit must be removed before recursing so the next call reaches the following
            // enabled unit. For example, [B with an unknown network, C on ADMOB] tries B, drops
            // it, then loads C.
            adUnits?.remove(unit)
            loadBanner(activity, type, adUnits, frame, isAlternate, position)
            return
        }
        
        val view = loader.createView(
            activity,
            frame,
            BannerRetryCallback(adUnits, unit, this, activity, type, frame, isAlternate, position),
            isAlternate,
            position
        )
        
        // A null view leaves the container as it was, and whether another unit is tried then
        // depends on the callback.
        if (view != null) {
            frame.removeAllViews()
            frame.addView(view)
        }
    }
    
    fun loadBannerInto(
        activity: FragmentActivity,
        frame: FrameLayout,
        type: String,
        isAlternate: Boolean,
        position: AdPosition
    ) {
        if (adconfig.AdManager.instance == null) {
            adconfig.AdManager.instance = adconfig.AdManager(activity.applicationContext)
        }
        val manager = adconfig.AdManager.instance!!
        val config = manager.getConfig()
        
        val shouldShow = manager.isEnabled() && config != null
        if (!shouldShow) {
            frame.visibility = View.GONE
            return
        }
        
        // An empty type gives no units, so the container is hidden.
        val units = if (type.isEmpty()) null else config?.units?.get(type)
        if (units == null) {
            frame.visibility = View.GONE
            return
        }
        
        // The copy keeps retry removals from changing the configuration's own list.
        val pool = ArrayList<AdUnitItem>()
        pool.addAll(units)
        
        val hasEnabled = pool.any { it.enable }
        if (!hasEnabled) {
            frame.visibility = View.GONE
            return
        }
        
        frame.visibility = View.VISIBLE
        loadBanner(activity, type, pool, frame, isAlternate, position)
    }
}
