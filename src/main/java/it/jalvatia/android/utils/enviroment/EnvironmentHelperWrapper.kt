package it.jalvatia.android.utils.enviroment

import android.content.Context
import android.telephony.TelephonyManager

/**
 * The device and connection facts of EnviromentUtils and ConnectionUtils behind an interface, so a
 * caller can be given another source.
 */
interface EnvironmentHelperWrapper {
    fun getCarrierCode(telephonyManager: TelephonyManager): String?

    fun getCarrierName(): String?

    fun getTelephonyManager(context: Context): TelephonyManager?

    fun getCarrierName(telephonyManager: TelephonyManager): String?

    fun getAppVersionName(): String

    fun getConnectionType(): String

    fun isOnline(): Boolean
}
