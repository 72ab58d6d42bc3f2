/*
 * Reports a failed consent-info update and then lets start-up continue. It formats the error's
 * code and message, sends them to tracking with the held activity, and then runs the held runnable
 * on the same call.
 */
package consentui;

import android.app.Activity;

import app.lifecycle.TrackingHelper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * A failed consent update is tracked and the flow goes on without consent.
 */
public final class ConsentUpdateFailureHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Activity activity;
    public final Runnable target;

    public ConsentUpdateFailureHandler(Activity activity, Runnable target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        // For example, code 2 with message "Timeout" gives "2: Timeout".
        String errorMessage = String.format("%s: %s", error.getErrorCode(), error.getMessage());
        TrackingHelper.trackError(activity, "on_gdpr_error", errorMessage, null);
        // This runs after tracking, so the caller's next step still happens when the update fails.
        target.run();
    }
}
