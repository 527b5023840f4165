package com.melretec.common.remoteconfig

import com.melretec.core.Country

/**
 * Responsible for storing the current configuration country and determining the cache expiration
 * */

object FirebaseCacheExpiration {
    private var currentCountry: Country? = null
    /**
     * Returns true only when a non-null country differs from the stored one; null never clears it.
     */
    private fun updateCountry(newCountry: Country?): Boolean = newCountry?.let {
        val oldCountry = currentCountry
        if (oldCountry == newCountry) {
            return@let false
        }
        currentCountry = newCountry
        oldCountry != newCountry
    } ?: false

    fun getCacheExpirationSeconds(
        isInDeveloperMode: Boolean,
        getCurrentCountry: () -> Country?
    ): Long {
        // The && short-circuits, so developer mode skips recording the country and a later call
        // may then count a change.
        return if (!isInDeveloperMode && !updateCountry(getCurrentCountry())) {
            // cache 12 hours
            60 * 60 * 12L
        } else {
            // no cache in developer mode or after the country has changed
            0L
        }
    }
}
