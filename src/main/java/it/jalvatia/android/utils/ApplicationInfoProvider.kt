/*
 * Answers the ApplicationInfo queries from three sources: property files read through the
 * application context, the context's package name, and fixed version constants. Property-backed
 * values are read again on every call or property access, and nothing is cached in the class.
 */
package it.jalvatia.android.utils

import android.content.Context
import com.melretec.core.Country
import com.melretec.networkingcore.ApplicationInfo
import com.melretec.resources.PropertiesManager
import com.melretec.resources.PropertyFileReader
import timber.log.Timber

/**
 * Provides generic and static information about the current app.
 */
class ApplicationInfoProvider(private val applicationContext: Context) : ApplicationInfo {

    /**
     * Builds a new reader on each call and merges the default properties with the country's before
     * looking up the key. Any exception is logged and becomes null.
     */
    override fun getLoggingAppName(country: Country): String? {
        return try {
            val propertyFileReader = PropertyFileReader(applicationContext)
            propertyFileReader.getDefaultPropertyMergedWithCountryProperties(
                country
            )
                .getProperty("application.logging.name")
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }
    override val store: String
        get() = PropertiesManager
            .getInstance(applicationContext)
            .getStringPropertyByKey("market.name")
    override val appVersionName: String
        get() = "9.9.7".replace("\\.".toRegex(), "")
    override val buildVersion: Int
        get() {
            return 9090702
        }
    override val packageName: String
        get() = applicationContext.packageName
}
