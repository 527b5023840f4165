package it.jalvatia.android.utils.enviroment

import android.content.Context
import android.telephony.TelephonyManager
import it.jalvatia.android.utils.ConnectionUtils
import it.jalvatia.android.utils.EnviromentUtils

/**
 * Each member delegates unchanged to EnviromentUtils or ConnectionUtils.
 */
class EnvironmentHelperWrapperImpl : EnvironmentHelperWrapper {
    override fun getCarrierCode(telephonyManager: TelephonyManager) =
        EnviromentUtils.getCarrierCode(telephonyManager)

    override fun getCarrierName() = EnviromentUtils.getCarrierName()

    override fun getTelephonyManager(context: Context) =
        EnviromentUtils.getTelephonyManager(context)

    /**
     * This overload returns the SIM operator name, not the value of the no-argument
     * getCarrierName.
     */
    override fun getCarrierName(telephonyManager: TelephonyManager) =
        EnviromentUtils.getSimOperatorName(telephonyManager)

    override fun getAppVersionName() = EnviromentUtils.getAppVersionName()

    override fun getConnectionType() = ConnectionUtils.getConnectionType()

    override fun isOnline() = ConnectionUtils.isOnline()
}
