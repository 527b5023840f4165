package com.melretec.networking.service.rx

import com.melretec.core.Country
import com.melretec.networking.service.rx.places.LocationService
import com.melretec.networking.service.rx.places.LocationServiceDao
import com.melretec.networking.service.rx.places.endpoints.LocationEndPoints
import com.melretec.networkingcore.NetworkErrorSource
import com.melretec.networkingcore.withBackendUrlOverride
import retrofit2.Retrofit

/**
 * The location queries go to the maps web services, which don't depend on the country, so a
 * country change keeps the same DAO.
 */
class DaoFactoryRXImpl(
    retrofit: Retrofit,
    networkErrorSource: NetworkErrorSource
) : DaoFactoryRX {

    override val locationDao: LocationServiceDao = LocationService(
        retrofit.create(LocationEndPoints::class.java),
        withBackendUrlOverride(MAPS_BASE_URL),
        networkErrorSource
    )

    override fun updateCountry(country: Country) = Unit

    private companion object {
        const val MAPS_BASE_URL = "https://maps.googleapis.com/maps/api/"
    }
}
