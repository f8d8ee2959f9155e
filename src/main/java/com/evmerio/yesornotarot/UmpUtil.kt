package com.evmerio.yesornotarot

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "UmpUtil"

/** Status posted when consent was given before (has_user_consent) or could not be gathered. */
const val CONSENT_STATUS_DONE = 111

private val isMobileAdsInitializeCalled = AtomicBoolean(false)

/**
 * Gathers consent, then posts the status the splash screens wait for and whether privacy options
 * are required, and initialises Mobile Ads once ads may be requested.
 */
fun gatherConsent(
    activity: Activity,
    manager: GoogleMobileAdsConsentManager,
    sharedPreferences: SharedPreferences
) {
    manager.gatherConsent(activity) { consentError ->
        if (consentError != null) {
            Log.w(TAG, "${consentError.errorCode}: ${consentError.message}")
        }
        val givenBefore = sharedPreferences.getBoolean("has_user_consent", false)
        manager.consentStatus.value =
            if (consentError != null || givenBefore) CONSENT_STATUS_DONE else manager.sdkConsentStatus
        manager.isPrivacyOptionRequiredLiveData().value = manager.isPrivacyOptionsRequired
        if (manager.canRequestAds) {
            initializeMobileAdsSdk(activity)
        }
    }
    // Consent gathered in an earlier session lets ads start at once.
    if (manager.canRequestAds) {
        initializeMobileAdsSdk(activity)
    }
}

private fun initializeMobileAdsSdk(activity: Activity) {
    if (isMobileAdsInitializeCalled.getAndSet(true)) {
        return
    }
    MobileAds.initialize(activity)
}

/** Shows the privacy options form and tells the user of a form error. */
fun showprivacyform(activity: Activity, manager: GoogleMobileAdsConsentManager) {
    manager.showPrivacyOptionsForm(activity) { formError ->
        if (formError != null) {
            Toast.makeText(activity, formError.message, Toast.LENGTH_SHORT).show()
        }
    }
}
