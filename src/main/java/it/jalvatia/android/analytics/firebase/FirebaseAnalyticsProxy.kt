/*
 * Maps the user's profiling consent onto Firebase Analytics through a wrapper, setting the consent
 * flag, an identifier used as MUID and, when one is found, a country code. onPermissionsUpdated
 * chooses the granted or denied path from the PROFILING entry. The MUID and country come from
 * injectable lambdas whose defaults read the app component's session handler and
 * getAppCountryCode, so tests can supply their own.
 */
package it.jalvatia.android.analytics.firebase

import it.jalvatia.android.DCApplication
import it.jalvatia.android.utils.abtesting.firebaseanalytics.FirebaseAnalyticsWrapper
import it.jalvatia.android.utils.abtesting.firebaseanalytics.FirebaseAnalyticsWrapperImpl
import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.android.utils.gdpr.SdkProxy
import it.jalvatia.android.utils.gdpr.wasPermissionGiven
import it.jalvatia.android.utils.gdpr.wasPermissionGranted
import it.jalvatia.android.utils.viewability.ClientIdRepository
import timber.log.Timber

/**
 * Default MUID source, read again on each granted-consent call rather than once at construction.
 */
private val DefaultMuidProvider: () -> String? = {
    DCApplication.realAppComponent.getMgLibSdkSessionHandler().fetchInstallSessionMUID()
}

private val DefaultCountryCodeProvider: () -> String? = {
    getAppCountryCode()
}

/**
 * SdkProxy implementation for Firebase Analytics SDK
 */
class FirebaseAnalyticsProxy @JvmOverloads constructor(
    private val clientIdRepository: ClientIdRepository,
    private val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper = FirebaseAnalyticsWrapperImpl(DCApplication.getAppContext()),
    private val getMuid: () -> String? = DefaultMuidProvider,
    private val getGeocoderCountryCode: () -> String? = DefaultCountryCodeProvider,
) : SdkProxy {

    private val enabled = true

    /**
     * If user denies consent:
     * Use the client id as MUID
     * Configure FirebaseAnalytics without consent
     */
    private fun applyDeniedConsent() {
        // With consent denied, the client id from the repository is used as the MUID.
        val gCid = clientIdRepository.fetch()
        firebaseAnalyticsWrapper.updateMUID(gCid)
        getGeocoderCountryCode.invoke()?.also {
            firebaseAnalyticsWrapper.updateCountry(it)
        }
        firebaseAnalyticsWrapper.setConsent(granted = false)
    }

    /**
     * If user grants consent:
     * Configure FirebaseAnalytics with consent
     * Look for MUID
     * If present, use it
     * If absent, stop initialization process
     */
    private fun applyGrantedConsent() {
        // Consent is set before the MUID check, so a missing MUID still leaves Firebase marked as
        // granted but with no MUID or country applied.
        firebaseAnalyticsWrapper.setConsent(granted = true)

        val muid = getMuid.invoke()
        // Both null and "" end the call here.
        if (muid.isNullOrEmpty()) {
            Timber.e("muid is required")
            return
        }

        firebaseAnalyticsWrapper.updateMUID(muid)
        getGeocoderCountryCode.invoke()?.also {
            firebaseAnalyticsWrapper.updateCountry(it)
        }
    }


    override fun onPermissionsUpdated(privacyAccepted: Boolean, permissions: Map<PermissionKey, Boolean>) {
        // If wasPermissionGiven is false for PROFILING, nothing is applied and the earlier
        // Firebase settings remain.
        if (permissions.wasPermissionGiven(PermissionKey.PROFILING)) {
            if (permissions.wasPermissionGranted(PermissionKey.PROFILING)) {
                applyGrantedConsent()
            } else {
                applyDeniedConsent()
            }
        }
    }

    /**
     * Always true, because enabled is a constant val.
     */
    override val isEnabled: Boolean get() {
        return enabled
    }
}
