package app.deferred.future;

import app.ads.provider.NativeAdProvider;

import belnobex.NativeAdCallback;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Kind 10 (the only one the ads call): keeps a loaded AdMob native ad on its provider and reports
 * the provider ready.
 */
public final class ConsentErrorListener implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ConsentErrorListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        NativeAdProvider provider = (NativeAdProvider) target;
        NativeAdCallback callback = (NativeAdCallback) payload;
        provider.setNativeAd(ad);
        if (callback != null) {
            callback.onReady(provider);
        }
    }
}
