/*
 * Classifies the device's current network connection. getConnectionType reads the active network's
 * capabilities, turns them into a NetworkState and maps that to a label. isOnline asks the
 * network-info API whether a connection is up or coming up. Both default to the application
 * context, and a null context gives an empty label or false.
 */
@file:JvmName("ConnectionUtils")

package it.jalvatia.android.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import it.jalvatia.android.DCApplication

/**
 * WiFi is tested before cellular, so a network reporting both transports counts as WIFI. Missing
 * capabilities give UNKNOWN.
 */
private fun getNetworkState(network: Network, connectivityManager: ConnectivityManager): NetworkState {
    val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return NetworkState.UNKNOWN
    return when {
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.MOBILE
        else -> NetworkState.UNKNOWN
    }
}

private fun resolveNetworkState(context: Context): NetworkState {
    val connectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    var networkState = NetworkState.UNKNOWN
    // The active (default) network decides; with no active network the state stays UNKNOWN.
    connectivityManager.activeNetwork?.let {
        networkState = getNetworkState(it, connectivityManager)
    }
    return networkState
}

@JvmOverloads
fun getConnectionType(context: Context? = DCApplication.getAppContext()): String {
    // Returns "WiFi", "Mobile", or an empty string when the context is null or the transport is
    // unknown.
    var result = ""
    context?.let {
        when (resolveNetworkState(context)) {
            NetworkState.WIFI -> result = "WiFi"
            NetworkState.MOBILE -> result = "Mobile"
            NetworkState.UNKNOWN -> result = ""
        }
    }
    return result
}

@JvmOverloads
fun isOnline(context: Context? = DCApplication.getAppContext()): Boolean {
    context?.let { context ->
        val connMgr =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network means offline, and a connection still being set up counts as online.
        val networkInfo = connMgr.activeNetworkInfo ?: return false
        return networkInfo.isConnectedOrConnecting
    } ?: run {
        return false
    }
}
