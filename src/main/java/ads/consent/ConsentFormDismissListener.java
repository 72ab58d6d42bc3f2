/*
 * Handles the closing of a consent form by logging one tracking event and then running one of two
 * callbacks supplied by the caller. If the form reports an error, the error is logged and the flow
 * continues as if consent were accepted. With no error, the stored consent status decides the
 * outcome: NONE counts as a rejection, and any other status counts as acceptance.
 */
package ads.consent;

import app.lifecycle.TrackingHelper;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener
{
    public final Runnable onAcceptedCallback;
    public final Runnable onRejectedCallback;
    public final Activity activity;

    /**
     * The activity must be a FragmentActivity here, but it is stored as a plain Activity because
     * tracking and the status lookup only need an Activity.
     */
    public ConsentFormDismissListener(FragmentActivity activity, Runnable onAcceptedCallback, Runnable onRejectedCallback)
    {
        this.activity = activity;
        this.onAcceptedCallback = onAcceptedCallback;
        this.onRejectedCallback = onRejectedCallback;
    }

    @Override
    public final void onConsentFormDismissed(FormError error)
    {
        // On an error the accepted callback runs, so the error path and the accepted path continue
        // the same way.
        if (error != null)
        {
            String errorMessage = String.format("%s: %s", error.getErrorCode(), error.getMessage());
            TrackingHelper.trackError(activity, "on_gdpr_consent_form_error", errorMessage, null);

            // Either callback may be null, and a null callback is skipped without any error.
            if (onAcceptedCallback != null)
            {
                onAcceptedCallback.run();
            }
        }
        else if (ConsentStatusProvider.getStatus(activity) == ConsentStatus.NONE)
        {
            TrackingHelper.trackEvent(activity, "on_gdpr_consent_form_rejected", null);

            if (onRejectedCallback != null)
            {
                onRejectedCallback.run();
            }
        }
        else
        {
            TrackingHelper.trackEvent(activity, "on_gdpr_consent_form_accepted", null);

            if (onAcceptedCallback != null)
            {
                onAcceptedCallback.run();
            }
        }
    }
}
