package it.jalvatia.android.utils.gdpr

import kotlinx.coroutines.flow.Flow

/**
 * The user's GDPR answers, stored in the gdpr_permission table.
 */
interface GdprPersistence {

    /**
     * The stored settings, or null when no privacy policy answer is stored.
     */
    suspend fun getGdprSettings(): GdprUserSettings?

    /**
     * Emits the settings each time the table changes, once a privacy policy answer is stored.
     */
    fun retrieveLastGdprSettings(): Flow<GdprUserSettings>

    /**
     * Like retrieveLastGdprSettings, but emits null while nothing is stored.
     */
    fun getUserSettingsIncludingWhenIsEmpty(): Flow<GdprUserSettings?>

    suspend fun save(record: PrivacyPolicyRecord): Result<Unit>
}
