package adcallbacks;

import android.app.Activity;

import app.lifecycle.TrackingHelper;

/**
 * Runs when the splash interstitial has been fetched, before it shows, and records it.
 */
public final class SplashAdFetchedTracker implements Runnable {
    public final Activity activity;

    public SplashAdFetchedTracker(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TrackingHelper.trackEvent(activity, "on_splash_ad_fetched", null);
    }
}
