package com.melretec.resources

import android.content.Context
import com.melretec.core.Country
import com.melretec.core.countryCode
import java.util.Properties

/**
 * Reads the app's property files from the assets folder "properties": "generic.properties" holds
 * the defaults, "marketplace.properties" the values of this app that override them, and
 * "<country code>.properties" (e.g. "ita.properties") the values of one country.
 */
class PropertyFileReader(private val context: Context) {

    /**
     * The generic defaults overridden by the marketplace values. A missing file throws an
     * IOException.
     */
    fun getMarketplaceWithGenericDefaultProperties(): Properties =
        readProperties(GENERIC_FILE, Properties()).let { generic ->
            readProperties(MARKETPLACE_FILE, generic)
        }

    /**
     * The marketplace values with generic defaults, overridden by the values of [country].
     */
    fun getDefaultPropertyMergedWithCountryProperties(country: Country): Properties =
        readProperties("${country.countryCode}.properties", getMarketplaceWithGenericDefaultProperties())

    /**
     * The values of [fileName], falling back to [defaults] for keys the file doesn't hold.
     */
    private fun readProperties(fileName: String, defaults: Properties): Properties =
        Properties().apply {
            putAll(defaults)
            context.assets.open("$FOLDER/$fileName").reader(Charsets.UTF_8).use { load(it) }
        }

    private companion object {
        const val FOLDER = "properties"
        const val GENERIC_FILE = "generic.properties"
        const val MARKETPLACE_FILE = "marketplace.properties"
    }
}
