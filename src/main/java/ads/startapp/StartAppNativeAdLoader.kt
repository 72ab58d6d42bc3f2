/*
 * Loads one StartApp native ad and renders it into a NativeAdView. load replaces the stored
 * StartAppNativeAd and requests a single ad with bitmaps downloaded automatically. When an ad
 * arrives it calls the optional callback's onReady with this loader; when none arrives or loading
 * fails it calls onLoaded. bindView hides the view when there is no ad. Otherwise it inflates the
 * StartApp layout, fills it from the first ad and swaps it in for the view's previous content.
 */
package ads.startapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import belnobex.NativeAdCallback
import belnobex.NativeAdLoader
import mini.moon.ads.NativeAdView
import mini.moon.ads.R

internal class StartAppNativeAdLoader : NativeAdLoader {

    private var nativeAd : StartAppNativeAd ? = null

    override fun bindView(view: NativeAdView) {

        // This covers both a loader that never loaded and a load that returned an empty list. GONE
        // makes the view take no space.
        if (nativeAd == null || nativeAd!!.nativeAds.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE

            // Only the first ad is used, since load asks for exactly one.
            val startAd : NativeAdDetails = nativeAd!!.nativeAds[0]

            // attachToRoot is false, so the inflated view is added below only after the old
            // children are removed.
            val startIoNativeAdView = LayoutInflater.from(view.context)
                .inflate(R.layout.startio_native_ad_view, view , false)

            val iconImage = startIoNativeAdView.findViewById<ImageView>(R.id.native_icon_image)!!
            val titleText = startIoNativeAdView.findViewById<TextView>(R.id.native_title)!!
            val descriptionText = startIoNativeAdView.findViewById<TextView>(R.id.native_text)!!
            val mainImage = startIoNativeAdView.findViewById<ImageView>(R.id.native_main_image)!!
            val sponsoredText = startIoNativeAdView.findViewById<TextView>(R.id.native_sponsored_text_view)!!
            val cta = startIoNativeAdView.findViewById<TextView>(R.id.native_cta)!!
            val categoryText = startIoNativeAdView.findViewById<TextView>(R.id.native_category_text)!!

            iconImage.setImageBitmap(startAd.secondaryImageBitmap)
            mainImage.setImageBitmap(startAd.imageBitmap)

            titleText.text = startAd.title
            descriptionText.text = startAd.description
            cta.text = startAd.callToAction
            categoryText.text = startAd.category
            sponsoredText.text = startAd.installs

            // Only the call-to-action view is passed in for interaction registration.
            startAd.registerViewForInteraction(cta)

            view.removeAllViews()
            view.addView(startIoNativeAdView)

        }

    }

    override fun load(context: Context, callback : NativeAdCallback ?): NativeAdLoader {

        nativeAd = StartAppNativeAd(context)

        val adPreferences : NativeAdPreferences = NativeAdPreferences()
            .setAdsNumber(1)
            .setAutoBitmapDownload(true)
            .setPrimaryImageSize(2)

        val adEventListener : AdEventListener = object : AdEventListener {

            override fun onReceiveAd(ad: Ad) {
                // A received response can still hold an empty list, and that case is reported
                // through onLoaded, the same as a failure.
                if (nativeAd?.nativeAds.isNullOrEmpty()) {
                    callback?.onLoaded()
                } else {
                    callback?.onReady(this@StartAppNativeAdLoader)
                }

            }

            override fun onFailedToReceiveAd(ad: Ad?) {
                callback?.onLoaded()
            }


        }

        nativeAd?.loadAd(adPreferences, adEventListener)

        return this

    }

}
