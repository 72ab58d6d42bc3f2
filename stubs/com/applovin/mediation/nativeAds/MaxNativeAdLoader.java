// Stand-in for AppLovin MAX, which no registry serves: only the members this app calls.
// The native ad renders a plain "Ad" title.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        MaxAd ad = () -> "AppLovin";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoaded(null, ad);  // none once destroyed
        });
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        TextView title = view.findViewById(view.binder.titleTextViewId);
        if (title != null) title.setText("Ad");
        return true;
    }
}
