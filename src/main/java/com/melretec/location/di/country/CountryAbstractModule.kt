/*
 * Hilt binding. Wherever SupportedCountries is injected in the singleton component,
 * SupportedCountriesImpl is supplied.
 */
package com.melretec.location.di.country

import com.melretec.location.country.data.SupportedCountries
import com.melretec.location.country.data.SupportedCountriesImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class CountryAbstractModule {

    /**
     * Unscoped, so each injection gets a new instance.
     */
    @Binds
    abstract fun bindSupportedCountries(supportedCountriesImpl: SupportedCountriesImpl): SupportedCountries
}
