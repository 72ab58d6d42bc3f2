// Stand-in for the User Messaging Platform (consent), which no registry serves: only the members this
// app calls. Consent is not required here, so no form is shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
