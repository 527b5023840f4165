package com.melretec.networking.service.rx

import com.melretec.core.Country
import com.melretec.networking.service.rx.places.LocationServiceDao

/**
 * The DAOs whose queries return Rx types.
 */
interface DaoFactoryRX {

    val locationDao: LocationServiceDao

    fun updateCountry(country: Country)
}
