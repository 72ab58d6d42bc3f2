/*
 * Loads and shows one interstitial ad per ad unit. withCallback creates the ad, listens to it
 * itself and reports success or failure to the stored AdLoadCallback; show then swaps in a
 * per-show listener that reports open, close and errors to the caller. The shared interstitialAd
 * field decides what show does: it is null before loading, after a failed load and after the ad is
 * displayed, and in each of those cases show just reports a close.
 */
package app.ads;

import android.app.Activity;

import settings.GlobalSettings;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import kotlin.jvm.internal.Intrinsics;

import belnobex.AdListener2;
import belnobex.AdLoadCallback;
import belnobex.AdLoader2;

import revenue.AdRevenueListener;

public final class InterstitialAdLoader implements AdLoader2, MaxAdListener {

    public final String adUnitId;
    public MaxInterstitialAd interstitialAd;
    public AdLoadCallback loadCallback;

    public InterstitialAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public AdLoader2 withCallback(Activity activity, AdLoadCallback adLoadCallback) {
        Intrinsics.checkNotNullParameter("load data " + adUnitId, "message");
        Intrinsics.checkNotNull(GlobalSettings.INSTANCE);
        // The callback is stored before loadAd so the load result, delivered to this object, can
        // reach it.
        this.loadCallback = adLoadCallback;
        // With a null ad unit nothing loads and the callback is never called.
        if (adUnitId != null) {
            interstitialAd = new MaxInterstitialAd(adUnitId, activity);
            interstitialAd.setListener(this);
            interstitialAd.loadAd();
        }
        return this;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Intrinsics.checkNotNullParameter("Max ad loaded " + adUnitId, "message");
        Intrinsics.checkNotNull(GlobalSettings.INSTANCE);
        if (loadCallback != null) {
            // The caller receives this loader so it can call show later.
            loadCallback.onAdLoaded(this);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Clearing the ad makes a later show report onClosed at once instead of showing.
        interstitialAd = null;
        if (loadCallback != null) {
            error.getMessage();
            loadCallback.onAdFailed();
        }
        Intrinsics.checkNotNullParameter("Max ad load fail " + this.adUnitId + " " + error.getMessage(), "message");
        Intrinsics.checkNotNull(GlobalSettings.INSTANCE);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void show(Activity activity, AdListener2 listener) {
        if (adUnitId == null || interstitialAd == null) {
            listener.onClosed();
            return;
        }

        // From here on, events go to this listener rather than to the loader's own methods, so
        // loadCallback hears nothing more from this ad.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (ad instanceof MaxInterstitialAd) {
                    interstitialAd = (MaxInterstitialAd) ad;
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                listener.onOpened();
                // Once displayed the ad is dropped, so a second show call closes straight away.
                interstitialAd = null;
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (listener != null) listener.onError(error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (listener != null) listener.onError(error.getMessage());
            }
        });

        interstitialAd.setRevenueListener(new AdRevenueListener(activity));
        interstitialAd.showAd();
    }

}
