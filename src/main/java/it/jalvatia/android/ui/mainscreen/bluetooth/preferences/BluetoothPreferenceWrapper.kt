/*
 * Reads two flags, a shown count and two session counters. It can increment both counters, reset
 * only the frequency counter, and set the don't-ask-again flag, with no way to clear it.
 */
package it.jalvatia.android.ui.mainscreen.bluetooth.preferences

/**
 * The stored counters and flags BluetoothSessionController reads and moves.
 */
interface BluetoothPreferenceWrapper {
    fun isBluetoothPermissionDone(): Boolean
    fun isBluetoothDontAskAgainEnabled(): Boolean
    fun getBluetoothShownCount(): Int
    fun getBluetoothSessionFrequency(): Int
    fun getBluetoothSessionOffset(): Int
    fun increaseBluetoothSessionFrequency()
    fun increaseBluetoothSessionOffset()
    fun resetBluetoothSessionFrequency()
    fun setBluetoothLabelDontAskAgainEnabled()
}
