// Stand-in for Google's User Messaging Platform, which no registry here serves (README): just what
// ConsentManager calls. Consent is not required here, so no form shows and every update succeeds.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
