/*
 * Forwards calls to the Apptimize SDK, using a ResourceManager obtained once when the object is
 * initialised. init sets up the SDK with the manager's key and then reports the geocoder country
 * code as the "country" user attribute. createBoolean reads the variable's value and casts it to
 * Boolean.
 */
package it.jalvatia.android.utils.abtesting.apptimize

import android.content.Context

import com.apptimize.Apptimize
import com.apptimize.ApptimizeVar
import com.melretec.location.country.resources.ResourceManager

import it.jalvatia.android.utils.country.getResourceManager

/**
 * class containing Apptimize methods
 */
object ApptimizeWrapperImpl : ApptimizeWrapper {

    private val resourceManager: ResourceManager = getResourceManager()

    override fun createBoolean(name: String, defaultValue: Boolean): Boolean {
        val variable = ApptimizeVar.createBoolean(name, defaultValue)
        return variable.value() as Boolean
    }

    override fun init(context: Context) {
        Apptimize.setup(context, resourceManager.apptimizeKey)
        applyGeocoderCountry()
    }

    override fun setCustomerUserId(userId: String) {
        Apptimize.setCustomerUserId(userId)
    }

    /**
     * A null country code is ignored and leaves the attribute unchanged.
     */
    override fun updateCountry(countryCode: String?) {
        countryCode?.let {
            Apptimize.setUserAttribute(COUNTRY_ATTRIBUTE_KEY, it)
        }
    }

    private fun applyGeocoderCountry() {
        updateCountry(resourceManager.geocoderCountryCode)
    }

    private const val COUNTRY_ATTRIBUTE_KEY = "country"
}
