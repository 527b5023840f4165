/*
 * Names the kind of network connection: Wi-Fi, mobile or unknown.
 */
package it.jalvatia.android.utils

enum class NetworkState {
    WIFI,
    MOBILE,
    UNKNOWN
}
