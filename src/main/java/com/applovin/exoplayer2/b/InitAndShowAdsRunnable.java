package com.applovin.exoplayer2.b;

import android.app.Activity;

import ads.AdManagers;
import ads.AppOpenAdManager;
import ads.startup.StartupRunnable;

/**
 * Once consent is settled, sets up the app-open managers and starts the splash ad.
 */
public final class InitAndShowAdsRunnable implements Runnable {
    public final Activity activity;
    public final AppOpenAdManager advertisement;
    public final Runnable callback;

    public InitAndShowAdsRunnable(Activity activity, AppOpenAdManager advertisement, Runnable callback) {
        this.activity = activity;
        this.advertisement = advertisement;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (AdManagers.instance == null) {
            AdManagers.instance = new AdManagers(activity.getApplication());
        }
        // Making the managers registers them for the activities' lifecycle.
        AdManagers.instance.getAdmobManager().getValue();
        AdManagers.instance.getAdxManager().getValue();
        new StartupRunnable(advertisement, activity, callback).run();
    }
}
