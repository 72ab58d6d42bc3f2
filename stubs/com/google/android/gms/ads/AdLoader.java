// Stand-in for Google Mobile Ads, which no registry serves: only the members this app calls.
// The native ad carries plain placeholder texts.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener adListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener onLoaded, AdListener adListener) {
        this.onLoaded = onLoaded;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Unlike the SDK, which fetches a native ad for the given unit id and options, this stub
        // ignores both and, after one main-thread post, delivers either a no-fill error or a
        // placeholder ad, depending on AdRequest.failLoads as read at this call.
        boolean fail = AdRequest.failLoads;
        AdRequest.post(() -> {
            if (fail) {
                if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
                return;
            }
            onLoaded.onNativeAdLoaded(new NativeAd() {
                @Override public String getHeadline() { return "Ad"; }
                @Override public String getBody() { return "Sponsored"; }
                @Override public String getCallToAction() { return "Open"; }
                @Override public String getAdvertiser() { return "Advertiser"; }
                @Override public String getStore() { return null; }
                @Override public Double getStarRating() { return null; }
                @Override public Image getIcon() { return null; }
                @Override public Bundle getExtras() { return new Bundle(); }
            });
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(onLoaded, adListener);
        }
    }
}
