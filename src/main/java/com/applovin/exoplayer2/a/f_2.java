package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.consent.ConsentStatusListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * An R8 merge of several callbacks; only kind 12 is live: once the consent information is updated,
 * the consent form is shown when required, and the start-up goes on when it is dismissed.
 */
public final class f_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    // Selects which of the bundled callbacks this instance performs.
    public final int a;

    // The activity and the continuation of kind 12.
    public final Object b;
    public final Object c;

    public f_2(int i, Object target, Object payload) {
        this.a = i;
        this.b = target;
        this.c = payload;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        Activity activity = (Activity) this.b;
        Runnable newInitAndShowAds = (Runnable) this.c;
        Intrinsics.checkNotNull(activity, "$activity");
        Intrinsics.checkNotNull(newInitAndShowAds, "$newInitAndShowAds");
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                new ConsentStatusListener(activity, newInitAndShowAds));
    }
}
