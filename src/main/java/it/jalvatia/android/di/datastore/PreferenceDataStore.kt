/*
 * Lazily builds one Preferences DataStore for the process, backed by a fixed file name, and gives
 * every caller that same instance. Only the first caller's context is used to locate the file;
 * later contexts are ignored.
 */
package it.jalvatia.android.di.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

object PreferenceDataStore {

    @Volatile
    private var dataStore: DataStore<Preferences>? = null

    fun getInstance(context: Context): DataStore<Preferences> {
        // Double-checked locking so the DataStore is created only once
        return dataStore ?: synchronized(this) {
            dataStore ?: PreferenceDataStoreFactory.create(
                produceFile = { context.preferencesDataStoreFile("user_preferences_melmeRio") }
            ).also {
                dataStore = it
            }
        }
    }
}
