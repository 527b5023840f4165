/*
 * Keeps a single client id and resolves it on demand in a fixed order: the value already loaded
 * from preferences, then a legacy id from the migration handler if it is a valid UUID, then a
 * newly generated random id. Each adopted or generated id is written to preferences and to the
 * in-memory field, so later fetch calls return it without asking the handler again. refresh
 * overwrites the id unconditionally.
 */
package it.jalvatia.android.utils.viewability

import android.content.SharedPreferences
import com.melretec.core.isValidUUID
import com.melretec.networking.service.mobileuser.userInfo.marketplacemigration.MelmerioMigrationUserInfoHandler
import java.util.UUID

class ClientIdRepositoryImpl(
  private val preferences: SharedPreferences,
  private val migrationHandler: MelmerioMigrationUserInfoHandler,
  private val randomClientIdProvider: () -> String = { UUID.randomUUID().toString() },
) : ClientIdRepository {
  // Read once at construction; null means no id has been stored yet.
  private var clientId: String? = preferences.getString(CLIENT_ID_KEY, null)

  private fun generateClientId(): String {
    val newClientId = randomClientIdProvider()
    preferences.edit().putString(CLIENT_ID_KEY, newClientId).apply()

    this.clientId = newClientId
    return newClientId
  }

  private fun validateCuid(cuid: String): String? {
    return if (cuid.isValidUUID()) cuid
    else {
      // Deleting an invalid legacy id stops later fetches from retrying it.
      migrationHandler.removePreference(CLIENT_USER_ID_KEY)
      return null
    }
  }

  // Moves a valid legacy client id into this repository's preferences.
  private fun migrateClientId(): String? {
    return migrationHandler.getClientIdToMigrate()?.let { cuid ->
      validateCuid(cuid)?.also { validClientId ->
        preferences.edit().putString(CLIENT_ID_KEY, validClientId).apply()
        migrationHandler.removePreference(CLIENT_USER_ID_KEY)
        clientId = validClientId
      }
    }
  }

  // For example, with nothing stored and no legacy id, both lookups give null and a random UUID is
  // saved and returned.
  override fun fetch(): String = clientId ?: migrateClientId() ?: generateClientId()

  override fun refresh() {
    generateClientId()
  }

  private companion object {
    const val CLIENT_ID_KEY = "dvc_manhattan.SfAnalyticsClientIdRepositoryKey"
    private const val CLIENT_USER_ID_KEY = "cuid"
  }
}
