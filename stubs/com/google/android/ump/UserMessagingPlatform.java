// Stand-in for the User Messaging Platform (consent), which no registry serves: only the members this
// app calls. Consent is not required here, so no form is shown, unless a test's own call
// (setTestPrivacyOptionsForm) offers the privacy options form; showing it then counts it.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static int status = ConsentInformation.CONSENT_STATUS_UNKNOWN;
    private static boolean formAvailable = false;
    /** How often the privacy options form was shown. */
    public static int privacyOptionsFormsShown = 0;

    /** Test hook: consent is required and the privacy options form offered (or not); forget the forms shown. */
    public static void setTestPrivacyOptionsForm(boolean available) {
        formAvailable = available;
        privacyOptionsFormsShown = 0;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    status = formAvailable ? CONSENT_STATUS_REQUIRED : CONSENT_STATUS_NOT_REQUIRED;
                    onSuccess.onConsentInfoUpdateSuccess();
                });
            }

            @Override
            public boolean canRequestAds() {
                return status == CONSENT_STATUS_NOT_REQUIRED || status == CONSENT_STATUS_OBTAINED;
            }

            @Override
            public boolean isConsentFormAvailable() {
                return formAvailable;
            }

            @Override
            public int getConsentStatus() {
                return status;
            }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        privacyOptionsFormsShown++;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
