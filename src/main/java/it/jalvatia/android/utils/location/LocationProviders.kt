package it.jalvatia.android.utils.location

import com.melretec.core.Country
import com.melretec.location.position.LocationHandler
import com.melretec.location.position.LocationHandlerImpl
import it.jalvatia.android.utils.country.currentCountry

/**
 * The app's position, read from PositionCore.
 */
fun getLocationHandler(): LocationHandler = LocationHandlerImpl()

fun createLocationHandler(): LocationHandler = getLocationHandler()

/**
 * Gives the country the app is currently set to.
 */
fun interface LocationCountryProvider {
    fun getCountry(): Country?

    companion object {
        fun create(): LocationCountryProvider = LocationCountryProvider { currentCountry() }
    }
}

fun createCountryProvider(): LocationCountryProvider = LocationCountryProvider.create()
