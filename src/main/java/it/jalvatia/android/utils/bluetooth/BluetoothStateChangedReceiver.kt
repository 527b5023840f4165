/*
 * Reports Bluetooth on/off changes to BluetoothLT. onReceive drops intents whose action is not the
 * adapter state change, then reads the current enabled flag from the BluetoothManager adapter. The
 * last reported value is cached, so only real changes are forwarded. getIntentFilter supplies the
 * matching filter for registering the receiver.
 */
package it.jalvatia.android.utils.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import it.jalvatia.android.analytics.localytics.BluetoothLT

/**
 * A Broadcast Receiver that listens for BluetoothAdapter.ACTION_STATE_CHANGED.
 *
 *
 * You can use this class inside an implementation of [android.app.Service] or
 * [android.app.Activity].
 * @see IntentFilter
 */
class BluetoothStateChangedReceiver : BroadcastReceiver() {
    /**
     * Starts as null, so the first reading always differs and is reported.
     */
    private var enabled: Boolean? = null
    private val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)

    override fun onReceive(context: Context, intent: Intent?) {
        if (!isBluetoothStateIntent(intent)) {
            return
        }

        sendBluetoothStatus(context)
    }

    fun sendBluetoothStatus(context: Context) {
        // Without a Bluetooth service or adapter the method returns early and nothing is reported.
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) ?: return
        val adapter = (manager as BluetoothManager).adapter ?: return

        val newStatus = adapter.isEnabled
        if (newStatus != enabled) {
            enabled = newStatus
            BluetoothLT.updateBluetoothStatus(newStatus)
        }
    }

    /**
     * Returns the same filter instance on every call.
     */
    fun getIntentFilter(): IntentFilter {
        return filter
    }

    private fun isBluetoothStateIntent(intent: Intent?): Boolean {
        return BluetoothAdapter.ACTION_STATE_CHANGED == intent?.action
    }
}
