/*
 * Exposes one preferences DataStore named viewerPreferences, created once per process by the
 * delegate, through a plain function callable elsewhere.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.viewerPreferences: DataStore<Preferences> by preferencesDataStore(name = "viewerPreferences")
fun getViewerPreferencesStore(context : Context) = context.viewerPreferences
