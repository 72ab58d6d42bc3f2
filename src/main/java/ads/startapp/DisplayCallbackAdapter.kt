/*
 * Forwards StartApp display events to an optional AdEventListener2: being displayed calls onStart,
 * and being hidden or not displayed both call onEnd, while clicks are ignored.
 */
package ads.startapp

import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import belnobex.AdEventListener2

internal class DisplayCallbackAdapter(private val callback: AdEventListener2?):
    AdDisplayListener {

    override fun adClicked(ad: Ad?) {}

    override fun adHidden(ad: Ad?) {
        callback?.onEnd()
    }

    override fun adNotDisplayed(ad: Ad?) {
        callback?.onEnd()
    }

    override fun adDisplayed(ad: Ad?) {
        callback?.onStart()
    }
}
