package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.consent.ConsentStatusListener;

/**
 * Once the consent information is updated, the consent form is shown when required, and the
 * start-up goes on when it is dismissed.
 */
public final class ConsentUpdateSuccessHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final Runnable initAndShowAds;

    public ConsentUpdateSuccessHandler(Activity activity, Runnable initAndShowAds) {
        this.activity = activity;
        this.initAndShowAds = initAndShowAds;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                new ConsentStatusListener(activity, initAndShowAds));
    }
}
