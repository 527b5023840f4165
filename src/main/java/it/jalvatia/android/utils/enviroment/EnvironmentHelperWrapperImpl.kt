/*
 * Implements EnvironmentHelperWrapper by forwarding each call to the top-level function of the
 * same purpose in it.jalvatia.android.utils, with no state or logic of its own.
 */
package it.jalvatia.android.utils.enviroment

import android.content.Context
import android.telephony.TelephonyManager

class EnvironmentHelperWrapperImpl : EnvironmentHelperWrapper {
    override fun getCarrierCode(telephonyManager: TelephonyManager) =
        it.jalvatia.android.utils.getCarrierCode(telephonyManager)

    override fun getCarrierName() = it.jalvatia.android.utils.getCarrierName()

    override fun getTelephonyManager(context: Context) =
        it.jalvatia.android.utils.getTelephonyManager(context)

    /**
     * This overload, which takes a TelephonyManager, delegates to getSimOperatorName rather than
     * to getCarrierName.
     */
    override fun getCarrierName(telephonyManager: TelephonyManager) =
        it.jalvatia.android.utils.getSimOperatorName(telephonyManager)

    override fun getAppVersionName() = it.jalvatia.android.utils.getAppVersionName()

    override fun getConnectionType() = it.jalvatia.android.utils.getConnectionType()

    override fun isOnline() = it.jalvatia.android.utils.isOnline()
}
