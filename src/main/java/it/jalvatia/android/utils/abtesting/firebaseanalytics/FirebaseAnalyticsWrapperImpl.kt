package it.jalvatia.android.utils.abtesting.firebaseanalytics

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType

/**
 * [FirebaseAnalyticsWrapper] on the Firebase Analytics SDK: the MUID is the user id and the country
 * a user property.
 */
class FirebaseAnalyticsWrapperImpl(context: Context) : FirebaseAnalyticsWrapper {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * The same answer is given for analytics and ad storage.
     */
    override fun setConsent(granted: Boolean) {
        val status = if (granted) ConsentStatus.GRANTED else ConsentStatus.DENIED
        firebaseAnalytics.setConsent(
            mapOf(
                ConsentType.ANALYTICS_STORAGE to status,
                ConsentType.AD_STORAGE to status
            )
        )
    }

    override fun updateCountry(countryCode: String) {
        firebaseAnalytics.setUserProperty(COUNTRY_PROPERTY, countryCode)
    }

    override fun updateMUID(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    private companion object {
        const val COUNTRY_PROPERTY = "country"
    }
}
