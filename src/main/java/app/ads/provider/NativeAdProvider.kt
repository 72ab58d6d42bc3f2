/*
 * Loads AdMob native ads and binds the ad held in nativeAd into the app's NativeAdView layout.
 * load builds an AdLoader that passes native ads to a NativeAdOrNavigationListener holding this
 * provider and the caller's callback, and sends load failures to a NativeAdListener. bindView
 * fills the headline, call to action, secondary text or star rating, icon and body, registering
 * each view with the SDK's NativeAdView. bindView does nothing while nativeAd or adUnitId is null.
 */
package app.ads.provider

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.deferred.future.NativeAdOrNavigationListener
import belnobex.NativeAdCallback
import belnobex.NativeAdLoader
import mini.moon.ads.NativeAdView
import mini.moon.ads.R

class NativeAdProvider(
    val adUnitId: String?
) : NativeAdLoader {

    /**
     * The ad that bindView renders. Nothing in this class assigns it, so it must be set from
     * outside before binding.
     */
    var nativeAd: NativeAd? = null

    override fun bindView(view: NativeAdView) {
        try {
            val id = adUnitId
            val _nativeAd = nativeAd
            if (id != null && _nativeAd != null) {
                var store = nativeAd?.store
                val advertiser = nativeAd?.advertiser
                val headline = nativeAd?.headline
                var body = nativeAd?.body

                val cta = nativeAd?.callToAction
                val starRating = nativeAd?.starRating
                val icon = nativeAd?.icon
                val extras = nativeAd?.extras
                // A social_context extra, when present, replaces the ad's body text.
                if (extras != null
                    && extras.containsKey("social_context")
                ) {
                    body = extras.getString("social_context")
                }

                // The cast throws if native_ad_view is not the SDK's NativeAdView; the catch below
                // then abandons binding.
                val adView = view.findViewById<View>(R.id.native_ad_view) as com.google.android.gms.ads.nativead.NativeAdView

                val mediaView = view.findViewById<MediaView>(R.id.media_view)

                adView.callToActionView = view.ctaButton
                adView.headlineView = view.primaryText
                adView.mediaView = mediaView

                view.secondaryText?.visibility = View.VISIBLE
                // Secondary text shows the advertiser whenever there is one, and otherwise the
                // store. For example, store "Play" with advertiser "" registers storeView showing
                // "Play". Store "Play" with advertiser "Acme" registers advertiserView showing
                // "Acme". With both empty, the text is an empty string.
                if (TextUtils.isEmpty(nativeAd!!.store) || !TextUtils.isEmpty(nativeAd!!.advertiser)) {
                    if (!TextUtils.isEmpty(advertiser)) {
                        store = advertiser
                        adView.advertiserView = view.secondaryText
                    } else {
                        store = ""
                    }
                } else {
                    adView.storeView = view.secondaryText
                }
                view.primaryText?.text = headline
                view.ctaButton?.text = cta

                // Show the rating bar when the ad has a star rating, otherwise the secondary text
                if (starRating != null && starRating > 0.0) {
                    view.secondaryText?.visibility = View.GONE
                    view.ratingBar?.visibility = View.VISIBLE
                    // The rating bar uses a five-star scale, so a rating of 4.5 fills four and a
                    // half stars. The bar is registered as starRatingView only when the layout has
                    // one.
                    view.ratingBar?.max = 5
                    view.ratingBar?.rating = starRating.toFloat()
                    view.ratingBar?.let { adView.starRatingView = it }
                } else {
                    view.secondaryText?.text = store
                    view.secondaryText?.visibility = View.VISIBLE
                    view.ratingBar?.visibility = View.GONE
                }

                if (icon != null) {
                    view.iconView?.visibility = View.VISIBLE
                    view.iconView?.setImageDrawable(icon.drawable)
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    view.iconView?.visibility = View.INVISIBLE
                }

                // Handle body text
                if (view.bodyText != null) {
                    view.bodyText?.text = body
                    adView.bodyView = view.bodyText
                }

                // The ad is handed to the SDK view last, after the asset views are registered; the
                // elvis return only guards against a null.
                adView.nativeAd = nativeAd ?: return
            }
        } catch (exception: Exception) {
            // Any failure while binding is only printed, which can leave the view partly filled.
            exception.printStackTrace()
        }
    }

    /**
     * Returns this immediately because loading is asynchronous. When adUnitId is null, no request
     * is made and the listener is never called.
     */
    override fun load(
        context: Context,
        listener: NativeAdCallback?
    ): NativeAdLoader {
        val unitId = adUnitId

        if (unitId != null) {
            // Native ads go to NativeAdOrNavigationListener, which receives this provider. Load
            // failures go to NativeAdListener, and the media aspect ratio is configured through
            // NativeAdOptions.
            AdLoader.Builder(context, unitId)
                .forNativeAd(
                    NativeAdOrNavigationListener(
                        10,
                        this,
                        listener
                    )
                )
                .withAdListener(NativeAdListener(listener))
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setMediaAspectRatio(3)
                        .build()
                )
                .build()
                .loadAd(AdRequestBuilder().build())
        }
        return this
    }

    companion object {
        const val defaultFlags = 0
    }
}
