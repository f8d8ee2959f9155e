// Plain stand-in, kept in stubs/, for Google's User Messaging Platform (not served): only the members the app calls.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
