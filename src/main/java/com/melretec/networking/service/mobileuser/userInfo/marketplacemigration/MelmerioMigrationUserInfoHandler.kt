package com.melretec.networking.service.mobileuser.userInfo.marketplacemigration

/**
 * Marks the values of a user migrated from another app as used.
 */
interface MigrationUserInfoHandler {
    /**
     * The migrated value stored under [key] has been taken over and is not offered again.
     */
    fun markMigrated(key: String)
}

/**
 * Reads the values of a user migrated from the other app.
 */
interface MelmerioMigrationUserInfoHandler : MigrationUserInfoHandler {

    fun removePreference(key: String)

    fun getClientIdToMigrate(): String?

    fun getCountryToMigrate(): String?

    fun getMuidToMigrate(): String?

    /**
     * A migrated value is used once: marking it removes it.
     */
    override fun markMigrated(key: String) = removePreference(key)
}
