package adcallbacks;

import android.app.Activity;

import app.lifecycle.TrackingHelper;

/**
 * Kind 8 (the only one called here): runs when the splash interstitial has been fetched, before it
 * shows, and records it.
 */
public final class AdCallbackAdapter implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public AdCallbackAdapter(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        TrackingHelper.trackEvent((Activity) payload, "on_splash_ad_fetched", null);
    }
}
