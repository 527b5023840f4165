/*
 * Gates every Apptimize call behind a flavour flag. When dvcFlavor is false, init, user id and
 * country calls do nothing and createBoolean returns the given default. Otherwise each call is
 * forwarded to the ApptimizeWrapper. One instance is created lazily by getInstance, and reset
 * clears it so tests can build a new one.
 */
package it.jalvatia.android.utils.abtesting.apptimize

import android.content.Context

import androidx.annotation.VisibleForTesting

/**
 * class that wrap Apptimize functionality, avoiding to call them if not needed according to the application flavour used
 */
class ApptimizeHandlerImpl private constructor(
    private val dvcFlavor: Boolean,
    private val wrapper: ApptimizeWrapper)
    : ApptimizeHandler {
    override fun createBoolean(name: String, defaultValue: Boolean): Boolean {
        return if (dvcFlavor) {
            wrapper.createBoolean(name, defaultValue)
        } else {
            defaultValue
        }
    }

    override fun init(context: Context) {
        if (dvcFlavor) {
            wrapper.init(context)
        }
    }

    override fun setCustomerUserId(userId: String) {
        if (dvcFlavor) {
            wrapper.setCustomerUserId(userId)
        }
    }

    override fun updateCountry(countryCode: String) {
        if (dvcFlavor) {
            wrapper.updateCountry(countryCode)
        }
    }

    companion object {

        @Volatile
        private var instance: ApptimizeHandler? = null

        @JvmOverloads
        @JvmStatic
        fun getInstance(isDvcFlavor: Boolean = false,
                        apptimizeWrapper: ApptimizeWrapper = ApptimizeWrapperImpl): ApptimizeHandler {
            // Double-checked locking on the volatile field: the arguments matter only on the first
            // call, and later calls get the existing instance whatever flag or wrapper they pass.
            return instance ?: synchronized(this) {
                instance ?: ApptimizeHandlerImpl(isDvcFlavor, apptimizeWrapper).also { instance = it }
            }
        }

        @VisibleForTesting
        fun reset() {
            instance = null
        }
    }
}
