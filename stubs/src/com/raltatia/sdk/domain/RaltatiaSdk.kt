// Stand-in for the Raltatia analytics SDK (licensed; not available here). Its licence server can't be
// had: the stand-in's licence check refuses every key, so the SDK never collects data and has no
// client id; the calls that need a licence throw, as the SDK does when it is not licensed.
package com.raltatia.sdk.domain

import android.app.Application
import android.content.Context
import android.util.Log

object RaltatiaSdk {

    private const val TAG = "RaltatiaSdk"
    private const val SDK_PROCESS_SUFFIX = ":raltatia"

    @Volatile
    private var licensed = false

    @JvmStatic
    fun initialise(context: Context, licenceKey: String) {
        licensed = LicenceServer.check(context.packageName, licenceKey)
        if (!licensed) Log.w(TAG, "licence refused for ${context.packageName}: no data is collected")
    }

    @JvmStatic
    fun isSdkProcess(context: Context): Boolean = Application.getProcessName().orEmpty().endsWith(SDK_PROCESS_SUFFIX)

    @JvmStatic
    fun startDataCollection(context: Context) {
        requireLicence("startDataCollection")
    }

    @JvmStatic
    fun stopDataCollection(context: Context) {
        requireLicence("stopDataCollection")
    }

    @JvmStatic
    fun getClientId(context: Context): String? {
        requireLicence("getClientId")
        return null
    }

    private fun requireLicence(call: String) {
        check(licensed) { "Raltatia SDK is not licensed: $call refused" }
    }

    /** The licence server: not reachable here, so every key is refused. */
    private object LicenceServer {
        fun check(packageName: String, licenceKey: String): Boolean = false
    }
}
