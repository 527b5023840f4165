/*
 * Loads the marketplace properties, merged with generic defaults, through one shared instance and
 * answers string lookups by key.
 */
package com.melretec.resources

import android.content.Context
import java.util.Properties

class PropertiesManager private constructor(context: Context) {
    /**
     * Reading is deferred until the first lookup, and it uses the context passed to whichever
     * getInstance call created the instance.
     */
    private val propertiesLazy = lazy {
        PropertyFileReader(context).getMarketplaceWithGenericDefaultProperties()
    }

    fun getStringPropertyByKey(key: String): String {
        return getProperties().getProperty(key)
    }

    private fun getProperties(): Properties = propertiesLazy.value

    companion object {

        @Volatile
        private var instance: PropertiesManager? = null

        @JvmStatic
        fun getInstance(context: Context): PropertiesManager = instance
            ?: synchronized(this) {
                instance
                    ?: PropertiesManager(context).also {
                        instance = it
                    }
            }
    }
}
