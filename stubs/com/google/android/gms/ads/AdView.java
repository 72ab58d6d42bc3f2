// Stand-in for Google Mobile Ads, which no registry serves: only the members this app calls.
// A plain "Ad" text stands in for the banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * The SDK requires the ad size and unit id to be set before loading; this stub checks neither
     * and just shows a plain text after one main-thread post.
     */
    public void loadAd(AdRequest request) {
        boolean fail = AdRequest.failLoads;
        AdRequest.post(() -> {
            if (fail) {
                if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad");
            addView(text);
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
