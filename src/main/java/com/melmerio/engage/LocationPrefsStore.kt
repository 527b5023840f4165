/*
 * Writes location-related identifiers to a private SharedPreferences file. The file and a single
 * editor are created lazily on first write and reused afterwards.
 */
package com.melmerio.engage

import android.content.Context

internal class LocationPrefsStore(context: Context) : LocationPrefs {

    private val prefs by lazy {
        context.getSharedPreferences("com.melmerio.sdk.location.prefs", Context.MODE_PRIVATE)
    }

    private val editor by lazy {
        prefs.edit()
    }

    override fun setCustomerId(customerId: String?) {
        // apply writes asynchronously; passing null removes the key.
        editor.putString("com.melmerio.sdk.location.prefs.customerId", customerId).apply()
    }

    override fun setNetworkId(networkId: String) {
        editor.putString("com.melmerio.sdk.location.prefs.networkId", networkId).apply()
    }
}
