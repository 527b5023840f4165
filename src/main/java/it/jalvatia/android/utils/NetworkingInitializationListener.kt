package it.jalvatia.android.utils

/**
 * Told once initNetworkingIfNeeded has set up the networking layer.
 */
fun interface NetworkingInitializationListener {
    fun onInit()
}
