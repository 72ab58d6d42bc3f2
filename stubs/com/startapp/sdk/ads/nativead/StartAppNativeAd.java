// Stand-in for the Start.io SDK, which no registry serves: only the members this app calls.
// The native ad carries plain placeholder texts.
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }

    /**
     * Unlike the SDK, which requests ads as the preferences set, this stub ignores them and never
     * fails: each call appends one placeholder ad, keeping those from earlier calls, then reports
     * success.
     */
    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            nativeAds.add(new NativeAdDetails() {
                @Override public Bitmap getImageBitmap() { return null; }
                @Override public Bitmap getSecondaryImageBitmap() { return null; }
                @Override public String getTitle() { return "Ad"; }
                @Override public String getDescription() { return "Sponsored"; }
                @Override public String getCallToAction() { return "Open"; }
                @Override public String getCategory() { return ""; }
                @Override public String getInstalls() { return ""; }
                @Override public void registerViewForInteraction(View view) { }
            });
            listener.onReceiveAd(this);
        });
        return true;
    }
}
