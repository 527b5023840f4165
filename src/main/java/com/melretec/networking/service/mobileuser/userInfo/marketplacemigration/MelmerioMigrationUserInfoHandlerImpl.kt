package com.melretec.networking.service.mobileuser.userInfo.marketplacemigration

import android.content.Context
import android.content.SharedPreferences

/**
 * Implementation of [MelmerioMigrationUserInfoHandler] which uses shared preferences to read migrated data.
 */
class MelmerioMigrationUserInfoHandlerImpl(
    applicationContext: Context
) : MelmerioMigrationUserInfoHandler {

    /**
     * The stored muid lives under "uid", not "muid".
     */
    companion object {
        const val CUID_KEY = "cuid"
        const val MUID_KEY = "uid"
        const val COUNTRY_KEY = "country"
    }

    /**
     * Getting access to shared preferences, requires a context.
     */
    private val sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences(
        "com.melmerio.useridmigration",
        Context.MODE_PRIVATE
    )

    /**
     * Removes preference specified with [key] parameter.
     */
    override fun removePreference(key: String) {
        // apply() writes to disk in the background, but later reads see the removal at once.
        // Removing an absent key does nothing.
        sharedPreferences.edit().apply {
            remove(key)
            apply()
        }
    }

    /**
     * Gets the melmerio client id to be migrated from shared preferences. If not found, returns null.
     */
    override fun getClientIdToMigrate(): String? {
        // getString throws ClassCastException if a non-string value is stored under this key.
        return sharedPreferences.getString(CUID_KEY, null)
    }

    /**
     * Gets the country to be migrated from shared preferences. If not found, returns null.
     */
    override fun getCountryToMigrate(): String? {
        return sharedPreferences.getString(COUNTRY_KEY, null)
    }

    /**
     * Gets the muid to be migrated from shared preferences. If not found, returns null.
     */
    override fun getMuidToMigrate(): String? {
        return sharedPreferences.getString(MUID_KEY, null)
    }
}
