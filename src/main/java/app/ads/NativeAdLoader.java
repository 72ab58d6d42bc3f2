/*
 * Loads a single native ad and later renders it into a NativeAdView. load replaces any earlier
 * loader, and its listener stores the loaded ad and hands this object to the callback's onReady;
 * bindView then inflates a layout bound to the ad's title, body, advertiser, icon, media and
 * call-to-action views and renders the stored ad. The loader and ad fields are shared between the
 * two calls, so bindView only draws after a successful load.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import kotlin.jvm.internal.Intrinsics;

import settings.GlobalSettings;

import mini.moon.ads.NativeAdView;
import mini.moon.ads.R;

import belnobex.NativeAdCallback;

import revenue.AdRevenueListener;

public final class NativeAdLoader implements belnobex.NativeAdLoader {

    public final String adUnitId;
    public MaxNativeAdLoader nativeLoader;
    /**
     * Set only by a successful load and cleared when a new load begins; bindView does nothing
     * while it is null.
     */
    public MaxAd loadedAd;

    public NativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public belnobex.NativeAdLoader load(Context context, NativeAdCallback callback) {
        Intrinsics.checkNotNullParameter("Native load data " + adUnitId, "message");
        Intrinsics.checkNotNull(GlobalSettings.INSTANCE);

        // Every load uses a new loader, and the listener below belongs to that loader. The earlier
        // loader and its ad are destroyed first, so neither is kept or rendered again.
        if (nativeLoader != null) {
            if (loadedAd != null) nativeLoader.destroy(loadedAd);
            nativeLoader.destroy();
            loadedAd = null;
        }
        nativeLoader = new MaxNativeAdLoader(adUnitId, context);
        nativeLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                // The ad is stored before onReady so the callback can call bindView right away.
                NativeAdLoader.this.loadedAd = ad;
                callback.onReady(NativeAdLoader.this);
                Intrinsics.checkNotNullParameter("Native Max ad loaded " + adUnitId, "message");
                Intrinsics.checkNotNull(GlobalSettings.INSTANCE);
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError error) {
                super.onNativeAdLoadFailed(s, error);
                error.getMessage();
                // A failure is reported through onLoaded rather than onReady, and loadedAd stays
                // null, so a following bindView draws nothing.
                callback.onLoaded();
                Intrinsics.checkNotNullParameter("Native Max ad fail " + adUnitId, "message");
                Intrinsics.checkNotNull(GlobalSettings.INSTANCE);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
            }
        });

        nativeLoader.loadAd();
        return this;
    }

    @Override
    public void bindView(NativeAdView nativeAdView) {
        if (loadedAd != null && nativeLoader != null) {
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder
                    (R.layout.max_native_ad_view)
                    .setTitleTextViewId(R.id.primary)
                    .setBodyTextViewId(R.id.body)
                    .setAdvertiserTextViewId(R.id.secondary)
                    .setIconImageViewId(R.id.icon)
                    .setMediaContentViewGroupId(R.id.media_view)
                    .setCallToActionButtonId(R.id.cta)
                    .build();
            MaxNativeAdView adView = new MaxNativeAdView(binder, nativeAdView.getContext());
            // Earlier children are removed so repeated binds replace the ad view instead of
            // stacking them.
            nativeAdView.removeAllViews();
            nativeAdView.addView(adView);
            // The revenue listener is set on the loader before render, using the target view's
            // context.
            nativeLoader.setRevenueListener(new AdRevenueListener(nativeAdView.getContext()));
            nativeLoader.render(adView, loadedAd);
        }
    }

}
