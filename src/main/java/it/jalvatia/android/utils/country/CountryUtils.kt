/*
 * Exposed to Java as the class CountryUtils. The functions and properties here build new module
 * objects on every call and keep no state between calls, so a result reflects whatever the modules
 * read at that moment.
 */
@file:JvmName("CountryUtils")

package it.jalvatia.android.utils.country

import android.content.Context
import com.melretec.core.Country
import com.melretec.location.country.CountryManager
import com.melretec.location.country.data.SupportedCountriesImpl
import com.melretec.location.country.factory.CountryFactory
import com.melretec.location.country.resources.ResourceManager
import com.melretec.location.di.country.CountryModule
import com.melretec.resources.di.PropertiesModule
import it.jalvatia.android.DCApplication
import it.jalvatia.android.di.UpdateApplicationSupplier

/*
 * Access to the country objects for code outside the Hilt graph. They are built the way the graph
 * builds them (CountryModule, PropertiesModule), unscoped: each call reads the current country.
 */

@JvmOverloads
fun getCountryManager(context: Context = DCApplication.getAppContext()): CountryManager =
    CountryModule().provideCountryManager(
        PropertiesModule().providePropertyFileReader(context),
        UpdateApplicationSupplier
    )

/**
 * Builds its own CountryManager from a new property file reader rather than reusing one from the
 * caller.
 */
@JvmOverloads
fun getCountryFactory(context: Context = DCApplication.getAppContext()): CountryFactory =
    CountryModule().provideCountryFactory(SupportedCountriesImpl(), getCountryManager(context), context)

/**
 * Builds two CountryManager instances: one passed directly and one inside the factory from
 * getCountryFactory.
 */
@JvmOverloads
fun getResourceManager(context: Context = DCApplication.getAppContext()): ResourceManager =
    CountryModule().provideResourceManager(getCountryManager(context), getCountryFactory(context), context)

/**
 * A getter, not a stored value: each read builds a new ResourceManager with the application
 * context.
 */
@get:JvmName("currentResourceManager")
val resourceManager: ResourceManager
    get() = getResourceManager()

@get:JvmName("currentCountryFactory")
val countryFactory: CountryFactory
    get() = getCountryFactory()

/**
 * Builds a new factory on each call and returns the country held by its current country.
 */
fun currentCountry(): Country = getCountryFactory().currentCountry.country
