// Plain stand-in, kept in stubs/, for Google's User Messaging Platform (not served): only the members
// the app calls. It answers as outside the EEA (consent not required, no privacy options); only a
// test's own call to standIn(...) puts it in the EEA (consent required until the form completes)
// or makes the consent info update fail. Answers come through the main looper, as the SDK's do.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static boolean inEea, updateFails;
    private static int status = ConsentInformation.ConsentStatus.UNKNOWN;
    private static final Handler main = new Handler(Looper.getMainLooper());

    /** For tests only: where the user is, and whether the consent info update fails; forgets any consent. */
    public static void standIn(boolean eea, boolean failUpdate) {
        inEea = eea;
        updateFails = failUpdate;
        status = ConsentInformation.ConsentStatus.UNKNOWN;
    }

    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        public int getConsentStatus() {
            return status;
        }

        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            if (status == ConsentStatus.UNKNOWN) return PrivacyOptionsRequirementStatus.UNKNOWN;
            return inEea ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             final OnConsentInfoUpdateSuccessListener onSuccess,
                                             final OnConsentInfoUpdateFailureListener onFailure) {
            main.post(new Runnable() {
                public void run() {
                    if (updateFails) {
                        onFailure.onConsentInfoUpdateFailure(new FormError(2, "Consent info update failed"));
                        return;
                    }
                    if (!inEea) status = ConsentStatus.NOT_REQUIRED;
                    else if (status != ConsentStatus.OBTAINED) status = ConsentStatus.REQUIRED;
                    onSuccess.onConsentInfoUpdateSuccess();
                }
            });
        }
    };

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** The stand-in consent form completes at once: consent is obtained. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        main.post(new Runnable() {
            public void run() {
                if (status == ConsentInformation.ConsentStatus.REQUIRED) status = ConsentInformation.ConsentStatus.OBTAINED;
                listener.onConsentFormDismissed(null);
            }
        });
    }

    /** The stand-in privacy options form is a plain dialog; dismissing it completes the form. */
    public static void showPrivacyOptionsForm(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        if (INFORMATION.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required"));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        listener.onConsentFormDismissed(null);
                    }
                })
                .show();
    }
}
