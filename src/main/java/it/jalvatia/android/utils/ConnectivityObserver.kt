/*
 * Notifies two callbacks when connectivity comes and goes, using one of two mechanisms chosen at
 * construction. When supportsNougat is true, it registers a default-network callback. Otherwise it
 * registers a broadcast receiver for CONNECTIVITY_ACTION and checks isOnline on each broadcast.
 * start registers the chosen mechanism and stop unregisters it, so the two calls must be paired,
 * with start first.
 */
package it.jalvatia.android.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import com.melretec.common.utils.supportsNougat

class ConnectivityObserver @JvmOverloads constructor(
    private val context: Context,
    private val onConnectionAvailable: () -> Unit,
    private val onConnectionLost: () -> Unit = {},
    private val supportsNougat: Boolean = supportsNougat()
) {
    private val connectivityIntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    // Assigned in init only when supportsNougat is true, and start and stop read it only in that
    // branch.
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    // Created during construction, but registered only when supportsNougat is false.
    private val connectivityReceiver: BroadcastReceiver = createConnectivityReceiver()

    init {
        if (supportsNougat) {
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    onConnectionAvailable()
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    onConnectionLost()
                }
            }
        }
    }

    @SuppressLint("NewApi")
    fun start() {
        if (!supportsNougat) {
            context.registerReceiver(connectivityReceiver, connectivityIntentFilter)
        } else {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }
    }

    fun stop() {
        if (!supportsNougat) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so stop must follow start.
            context.unregisterReceiver(connectivityReceiver)
        } else {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    private fun createConnectivityReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Broadcasts with any other action, or a null intent, are ignored.
                if (ConnectivityManager.CONNECTIVITY_ACTION != intent?.action) {
                    return
                }

                if (isOnline(context)) {
                    onConnectionAvailable()
                } else {
                    onConnectionLost()
                }
            }
        }
    }

    // Looked up from the context on every access instead of being stored.
    private val connectivityManager: ConnectivityManager
        private get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

}
