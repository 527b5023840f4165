package com.melretec.common.remoteconfig

import com.melretec.core.Country

/**
 * Fetches the Remote Config values and activates them.
 */
interface FirebaseRemoteConfigFetchWrapper {
    suspend fun getFetchAndActivate(
        isInDeveloperMode: Boolean,
        getCurrentCountry: () -> Country?
    ): Result<Boolean>
}
