/*
 * Builds an ad view for an activity inside a parent group, sized by isBig and placed by position;
 * it may return null.
 */
package belnobex

import adconfig.AdPosition
import ads.BannerRetryCallback
import android.app.Activity
import android.view.View
import android.view.ViewGroup

interface ViewFactory {
    fun createView(
        activity: Activity,
        parent: ViewGroup,
        callback: BannerRetryCallback?,
        isBig: Boolean,
        position: AdPosition
    ): View?
}
