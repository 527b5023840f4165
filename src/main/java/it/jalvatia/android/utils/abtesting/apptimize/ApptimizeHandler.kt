package it.jalvatia.android.utils.abtesting.apptimize

import android.content.Context

/**
 * A/B testing through Apptimize, for the flavours that use it.
 */
interface ApptimizeHandler {
    fun createBoolean(name: String, defaultValue: Boolean): Boolean
    fun init(context: Context)
    fun setCustomerUserId(userId: String)
    fun updateCountry(countryCode: String)
}
