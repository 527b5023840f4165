/*
 * Reads and writes the user's GDPR answers through GdprPermissionDao, whose tableContent flow
 * emits the table's rows. Each read maps a snapshot with toGdprUserSettings, which groups the rows
 * by permission name. save writes one row built from a PrivacyPolicyRecord and returns the DAO's
 * result as it is. PRIVACY_POLICY_PERMISSION_NAME is shared by the writer and the mapper.
 */
package it.jalvatia.android.utils.gdpr

import it.jalvatia.dataaccess.entity.gdpr.permission.GdprDaoFactoryImpl
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprPermission
import it.jalvatia.dataaccess.entity.gdpr.permission.GdprPermissionDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class GdprPersistenceImpl @JvmOverloads constructor(
    private val gdprPermissionDao: GdprPermissionDao = GdprDaoFactoryImpl().gdprPermissionDao
) : GdprPersistence {

    /**
     * first() suspends until tableContent emits once, then maps only that snapshot.
     */
    override suspend fun getGdprSettings(): GdprUserSettings? =
        gdprPermissionDao.tableContent.first().toGdprUserSettings()

    /**
     * mapNotNull drops the snapshots that have no privacy_policy row, so a collector gets nothing
     * until one is saved.
     */
    override fun retrieveLastGdprSettings(): Flow<GdprUserSettings> =
        gdprPermissionDao.tableContent.mapNotNull { it.toGdprUserSettings() }

    override fun getUserSettingsIncludingWhenIsEmpty(): Flow<GdprUserSettings?> =
        gdprPermissionDao.tableContent.map { it.toGdprUserSettings() }

    /**
     * Only a privacy_policy row is written here: policyId becomes the version, countryId the
     * country code and isChecked the granted flag.
     */
    override suspend fun save(record: PrivacyPolicyRecord): Result<Unit> =
        gdprPermissionDao.insert(
            listOf(
                GdprPermission(
                    name = PRIVACY_POLICY_PERMISSION_NAME,
                    version = record.policyId,
                    countryCode = record.countryId,
                    granted = record.isChecked
                )
            )
        )

    companion object {
        const val PRIVACY_POLICY_PERMISSION_NAME = "privacy_policy"
    }
}

/**
 * A consent counts as granted when it was granted in every country it was answered in.
 */
private fun List<GdprPermission>.toPermissionSettings() = GdprPermissionSettings(
    wasGranted = all { it.granted },
    versionByCountry = associate { it.countryCode to GdprPermissionVersion(it.version, it.granted) }
)

/**
 * Null without a privacy policy answer; rows of unknown names are left out.
 */
internal fun List<GdprPermission>.toGdprUserSettings(): GdprUserSettings? {
    val byName = groupBy { it.name }
    // For example, rows privacy_policy(IT, granted) and profiling(IT, refused) give privacyPolicy
    // with wasGranted true and otherPermissions {PROFILING: wasGranted false}, while a profiling
    // row alone gives null.
    val privacyPolicy = byName[GdprPersistenceImpl.PRIVACY_POLICY_PERMISSION_NAME] ?: return null
    // The privacy_policy group also goes through fromPermissionName, but PermissionKey has no such
    // name, so it is not repeated in otherPermissions. In versionByCountry a later row for the
    // same country replaces an earlier one.
    return GdprUserSettings(
        privacyPolicy = privacyPolicy.toPermissionSettings(),
        otherPermissions = byName.mapNotNull { (name, rows) ->
            PermissionKey.fromPermissionName(name)?.let { it to rows.toPermissionSettings() }
        }.toMap()
    )
}
