/*
 * Implements every member as one direct call to the matching PreferencesHelper function and keeps
 * no state of its own. Reads and writes therefore go straight to the stored preferences.
 */
package it.jalvatia.android.ui.mainscreen.bluetooth.preferences

import it.jalvatia.android.data.local.preference.PreferencesHelper

/**
 * Reads and writes the values through PreferencesHelper.
 */
class BluetoothPreferenceWrapperImpl : BluetoothPreferenceWrapper {
    /**
     * Maps to PreferencesHelper.isBluetoothDone, which has a shorter name.
     */
    override fun isBluetoothPermissionDone(): Boolean = PreferencesHelper.isBluetoothDone()

    override fun isBluetoothDontAskAgainEnabled(): Boolean = PreferencesHelper.isBluetoothDontAskAgainEnabled()

    override fun getBluetoothShownCount(): Int = PreferencesHelper.getBluetoothShownCount()

    /**
     * Session frequency and session offset are stored in the helper as the frequency and offset
     * session counts.
     */
    override fun getBluetoothSessionFrequency(): Int = PreferencesHelper.getBluetoothFrequencySessionCount()

    override fun getBluetoothSessionOffset(): Int = PreferencesHelper.getBluetoothOffsetSessionCount()

    override fun increaseBluetoothSessionFrequency() = PreferencesHelper.incrementBluetoothFrequencySessionCount()

    override fun increaseBluetoothSessionOffset() = PreferencesHelper.incrementBluetoothOffsetSessionCount()

    override fun resetBluetoothSessionFrequency() = PreferencesHelper.resetBluetoothFrequencySessionCount()

    /**
     * This only sets the flag; nothing in the wrapper clears it.
     */
    override fun setBluetoothLabelDontAskAgainEnabled() = PreferencesHelper.setBluetoothLabelDontAskAgainEnabled()
}
