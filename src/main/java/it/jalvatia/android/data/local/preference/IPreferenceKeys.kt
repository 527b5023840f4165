package it.jalvatia.android.data.local.preference

/**
 * Marks the holder of the app's preference keys (PreferencesHelper), whose keys are written out at
 * each setter and getter.
 */
interface IPreferenceKeys
