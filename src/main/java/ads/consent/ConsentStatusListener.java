/*
 * After the consent form closes, this listener logs any form error. It then always logs one event
 * named after the stored consent status and runs the dismissal callback. An error does not stop
 * the status event or the callback.
 */
package ads.consent;

import app.lifecycle.TrackingHelper;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

// Listener - called once the consent form is closed
public final class ConsentStatusListener implements ConsentForm.OnConsentFormDismissedListener
{
    public final Activity activity;
    public final Runnable onDismissedCallback;

    public ConsentStatusListener(Activity activity, Runnable onDismissedCallback)
    {
        this.activity = activity;
        this.onDismissedCallback = onDismissedCallback;
    }

    @Override
    public final void onConsentFormDismissed(FormError error)
    {
        if (error != null)
        {
            String errorMessage = String.format("%s: %s", error.getErrorCode(), error.getMessage());
            TrackingHelper.trackError(activity, "on_gdpr_error", errorMessage, null);
        }

        // event name by position of the status in ConsentStatus
        String eventCategory;
        // The mapping depends on the declaration order of ConsentStatus. Ordinals 0, 1 and 2 give
        // the first three events, and any other ordinal, such as 3, gives on_gdpr_none. Reordering
        // the enum constants changes which event is sent.
        switch (ConsentStatusProvider.getStatus(activity).ordinal())
        {
            case 0:
                eventCategory = "on_gdpr_not_required";
                break;
            case 1:
                eventCategory = "on_gdpr_all";
                break;
            case 2:
                eventCategory = "on_gdpr_non_personalized";
                break;
            default:
                eventCategory = "on_gdpr_none";
        }

        TrackingHelper.trackEvent(activity, eventCategory, null);
        // This callback is run without a null check, so the constructor must receive a non-null
        // callback.
        onDismissedCallback.run();
    }
}
