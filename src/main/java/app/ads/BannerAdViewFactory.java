/*
 * Creates a banner view for one ad unit: a MaxAdView sized full width by a fixed dimension height,
 * given a BannerAdListener that forwards results to the caller's retry callback and a revenue
 * listener, with loading started before the view is returned.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import ads.BannerRetryCallback;

import adconfig.AdPosition;

import belnobex.ViewFactory;

import mini.moon.ads.R;

import revenue.AdRevenueListener;

public final class BannerAdViewFactory implements ViewFactory {

    public final String adUnitId;

    public BannerAdViewFactory(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public View createView(Activity activity,
                           ViewGroup parent,
                           BannerRetryCallback callback,
                           boolean bannerAdBottom,
                           AdPosition adPosition) {
        View view = null;
        // A null ad unit creates nothing and returns null, so callers must cope with a missing
        // banner view.
        if (adUnitId != null) {
            MaxAdView adView = new MaxAdView(adUnitId, activity);
            int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
            adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            adView.setListener(new BannerAdListener(this, callback));
            adView.setRevenueListener(new AdRevenueListener(activity));
            adView.loadAd();
            view = adView;
        }

        return view;
    }

}
