package com.evmerio.yesornotarot

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * The one wrapper around Google's consent SDK. The splash screens watch [consentStatus] (the SDK's
 * status, or 111 when consent was given before or could not be gathered) and whether privacy
 * options are required.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    val consentStatus = MutableLiveData<Int>()
    private val privacyOptionRequired = MutableLiveData<Boolean>()

    fun isPrivacyOptionRequiredLiveData(): MutableLiveData<Boolean> = privacyOptionRequired

    /** The SDK's own consent status: 1 not required, 2 required, 3 obtained. */
    val sdkConsentStatus: Int
        get() = consentInformation.consentStatus

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /** Updates the consent info, shows the consent form where required, then calls [onComplete]. */
    fun gatherConsent(activity: Activity, onComplete: (FormError?) -> Unit) {
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    onComplete(formError)
                }
            },
            { requestConsentError -> onComplete(requestConsentError) })
    }

    fun showPrivacyOptionsForm(activity: Activity, onDismissed: OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onDismissed)
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
