/*
 * Relays a banner ad view's load outcome to a single callback: a successful load calls onAdLoaded,
 * while a failed load or a failed display both call onAdFailed. Expand, collapse, display, hide
 * and click events are accepted and ignored.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import ads.BannerRetryCallback;

import belnobex.BannerAdCallback;

public final class BannerAdListener implements MaxAdViewAdListener {

    public final BannerAdCallback callback;

    public BannerAdListener(BannerAdViewFactory parent, BannerRetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        ad.getNetworkName();
        callback.onAdLoaded();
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
        error.getCode();
        callback.onAdFailed();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        error.getCode();
        // Display failures go to the same onAdFailed as load failures, so the callback cannot tell
        // them apart.
        callback.onAdFailed();
    }
}
