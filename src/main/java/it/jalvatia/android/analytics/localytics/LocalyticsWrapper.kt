/*
 * Declares five Localytics operations; each takes the application or a flag, or nothing, and none
 * returns a value.
 */
package it.jalvatia.android.analytics.localytics

import android.app.Application

/**
 * The Localytics SDK calls LocalyticsProxy makes.
 */
interface LocalyticsWrapper {
    fun autoIntegrate(applicationContext: Application)
    fun setLocationMonitoringEnabled()
    fun setLoggingEnabled(enabled: Boolean)
    fun pauseDataUploading(pause: Boolean)
    fun setPrivacyOptedOut(optedOut: Boolean)
}
