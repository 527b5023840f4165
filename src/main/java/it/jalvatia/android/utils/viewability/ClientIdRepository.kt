/*
 * Defines a client id store that can fetch or regenerate an id, plus a lazily created shared
 * instance built on the default shared preferences and a migration user-info handler.
 */
package it.jalvatia.android.utils.viewability

import android.content.Context
import androidx.preference.PreferenceManager
import com.melretec.networking.service.mobileuser.userInfo.marketplacemigration.MelmerioMigrationUserInfoHandlerImpl

interface ClientIdRepository {
  fun fetch(): String
  fun refresh()

  companion object {
    private var cachedRepository: ClientIdRepository? = null

    fun getInstance(context: Context): ClientIdRepository {
      // Only the first caller's context is used; later calls return the cached instance whatever
      // context they pass.
      if (cachedRepository == null) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val userInfoHandler = MelmerioMigrationUserInfoHandlerImpl(context)
        this.cachedRepository = ClientIdRepositoryImpl(preferences, userInfoHandler)
      }

      return cachedRepository!!
    }
  }
}
