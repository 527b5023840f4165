package it.jalvatia.android.utils.abtesting.apptimize

import android.content.Context

/**
 * The calls the app makes to the Apptimize SDK.
 */
interface ApptimizeWrapper {
    fun createBoolean(name: String, defaultValue: Boolean): Boolean
    fun init(context: Context)
    fun setCustomerUserId(userId: String)
    fun updateCountry(countryCode: String?)
}
