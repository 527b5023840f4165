/*
 * Hilt module that wires the country classes into the singleton component. The PropertyFileReader
 * and the update callback come from elsewhere in the graph, the callback under the
 * UpdateApplication qualifier. Contexts here are always the application context.
 */
package com.melretec.location.di.country

import android.content.Context
import com.melretec.location.country.CountryManager
import com.melretec.location.country.data.SupportedCountries
import com.melretec.location.country.factory.CountryFactory
import com.melretec.location.country.resources.ResourceManager
import com.melretec.location.di.location.UpdateApplication
import com.melretec.resources.PropertyFileReader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CountryModule {

    /**
     * The countryManager passed in comes from provideCountryManager, so it is a new instance for
     * each call.
     */
    @Provides
    fun provideCountryFactory(
        supportedCountries: SupportedCountries,
        countryManager: CountryManager,
        @ApplicationContext context: Context
    ): CountryFactory = CountryFactory(supportedCountries, countryManager, context)

    /**
     * updateApplication runs on each CountryManager.update, after the new country is stored.
     */
    @Provides
    fun provideCountryManager(
        propertyFileReader: PropertyFileReader,
        @UpdateApplication updateApplication: () -> Unit
    ): CountryManager = CountryManager(propertyFileReader, updateApplication)

    /**
     * ResourceManager keeps the instance made by the first call.
     */
    @Provides
    fun provideResourceManager(
        countryManager: CountryManager,
        countryFactory: CountryFactory,
        @ApplicationContext context: Context
    ): ResourceManager = ResourceManager.getInstance(countryManager, countryFactory, context)
}
