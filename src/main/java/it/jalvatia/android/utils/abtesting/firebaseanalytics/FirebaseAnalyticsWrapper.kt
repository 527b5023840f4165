/*
 * Declares consent, country and MUID updates for Firebase Analytics and hands out one shared
 * implementation. The implementation is built from the context of the first getInstance call, and
 * the contexts passed on later calls are not used.
 */
package it.jalvatia.android.utils.abtesting.firebaseanalytics

import android.content.Context

/**
 * Wrapper around Firebase Analytics, with a lazily created shared instance.
 */
interface FirebaseAnalyticsWrapper {
    fun setConsent(granted: Boolean)
    fun updateCountry(countryCode: String)
    fun updateMUID(userId: String)

    companion object{
        private var instance: FirebaseAnalyticsWrapper? = null

        fun getInstance(
            context: Context
        ): FirebaseAnalyticsWrapper {
            if (instance == null) {
                instance = FirebaseAnalyticsWrapperImpl(context)
            }
            return instance!!
        }
    }
}
