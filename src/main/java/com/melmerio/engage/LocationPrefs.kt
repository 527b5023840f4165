package com.melmerio.engage

/**
 * The ids the location tracking of Engage keeps for the current user.
 */
internal interface LocationPrefs {
    fun setCustomerId(customerId: String?)
    fun setNetworkId(networkId: String)
}
