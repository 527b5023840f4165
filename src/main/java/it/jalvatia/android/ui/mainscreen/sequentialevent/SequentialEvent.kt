package it.jalvatia.android.ui.mainscreen.sequentialevent

import it.jalvatia.android.ui.common.customviews.discovery.DiscoveryCopyValue
import it.jalvatia.android.ui.mainscreen.bluetooth.utils.BluetoothModalStatus

/**
 * The one popup SequentialController picks for a session; MainActivity shows it.
 */
sealed class SequentialEvent {
    object BackgroundPermissionDialog : SequentialEvent()
    data class BluetoothModal(val status: BluetoothModalStatus) : SequentialEvent()
    object FacebookLogin : SequentialEvent()
    data class Discovery(val copy: DiscoveryCopyValue) : SequentialEvent()
}
