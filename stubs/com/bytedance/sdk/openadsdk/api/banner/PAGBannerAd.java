// Stand-in for the Pangle SDK, which no registry serves: only the members this app calls.
// A plain "Ad" text stands in for the banner.
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class PAGBannerAd {
    private View bannerView;

    public static void loadAd(String adUnitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGBannerAd()));
    }

    /** The SDK holds the application context; this reads it from the process. */
    public View getBannerView() {
        if (bannerView == null) {
            try {
                android.content.Context context = (android.content.Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                TextView text = new TextView(context);
                text.setText("Ad");
                bannerView = text;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return bannerView;
    }
}
