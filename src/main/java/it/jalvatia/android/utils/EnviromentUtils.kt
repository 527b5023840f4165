@file:JvmName("EnviromentUtils")

package it.jalvatia.android.utils

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.window.layout.WindowMetricsCalculator

import com.melretec.common.utils.supportsNougat
import com.melretec.location.country.resources.ResourceManager

import it.jalvatia.android.DCApplication
import it.jalvatia.android.R
import it.jalvatia.android.utils.country.getResourceManager

import java.util.Locale

import kotlin.jvm.JvmOverloads

/**
 * Get the telephony manager.
 */
fun getTelephonyManager(context: Context) = context
    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

@JvmOverloads
fun isTablet(context: Context? = DCApplication.getAppContext()): Boolean {
    // With no context the device is treated as not a tablet.
    context ?: return false

    return try {
        val windowMetrics = WindowMetricsCalculator
            .getOrCreate()
            .computeCurrentWindowMetrics(context)

        val displayWidth = windowMetrics.bounds.width()
        val displayHeight = windowMetrics.bounds.height()
        val displayMetrics = context.resources.displayMetrics
        val density = displayMetrics.density
        // Converts pixels to dp. Example: 1600 px at density 2.0 is 800 dp, which is the MEDIUM
        // width class, so tablet.
        val widthDp = displayWidth / density
        val heightDp = displayHeight / density

        WindowSizeClass
            .compute(widthDp, heightDp)
            .windowWidthSizeClass
            .let {
                // Only the width class decides. COMPACT, under 600 dp, means phone, whatever the
                // height.
                it == WindowWidthSizeClass.MEDIUM || it == WindowWidthSizeClass.EXPANDED
            }
    } catch (cause: Throwable) {
        // On any failure the resource flag decides, or false when resources are null.
        return context.resources?.getBoolean(R.bool.isTablet) ?: false
    }
}

// region SIM code
/**
 * Get the sim operator name.
 */
fun getSimOperatorName(manager: TelephonyManager): String? {

    // only read while the SIM is ready
    return if (manager.simState == TelephonyManager.SIM_STATE_READY) manager
        .simOperatorName else null
}

/**
 * Get the mobile country code being the first 3 digits of the SIM operator code.
 */
private fun getMccFromSimOperator(manager: TelephonyManager?): String? = try {
    // Example: operator "22201" gives MCC "222". An operator code shorter than 3 characters throws
    // and yields null.
    if (manager?.simState == TelephonyManager.SIM_STATE_READY) manager
        .simOperator.substring(0, 3) else null
} catch (e: StringIndexOutOfBoundsException) {
    null
}

/**
 * Get the mobile network code being following the 3 digits of the mobile country code in the SIM operator code.
 */
private fun getMncFromSimOperator(manager: TelephonyManager): String? = try {
    // For "22201" this gives "01". A code of exactly 3 characters gives "".
    if (manager.simState == TelephonyManager.SIM_STATE_READY) manager
        .simOperator.substring(3) else null
} catch (e: StringIndexOutOfBoundsException) {
    null
}

/**
 * Get the sim operator code.
 */
fun getCarrierCode(manager: TelephonyManager): String? {
    // only read while the SIM is ready
    return if (manager.simState == TelephonyManager.SIM_STATE_READY) manager.simOperator else null
}

/**
 * Reads the network operator name, not the SIM's, and does not check the SIM state.
 */
fun getCarrierName(context: Context? = DCApplication.getAppContext()): String? {
    if (context == null) {
        return null
    }

    val manager = getTelephonyManager(context) ?: return null
    return manager.networkOperatorName
}

/**
 *
 * @return the carrier fomatted as the codes and open operator name
 *
 * @param context [Context] needed to retrieve telephony manager
 */
fun getCarrierFormattedAsCodesAndName(context: Context? = DCApplication.getAppContext()): String? {
    // A null context returns "", while a missing telephony manager returns null.
    context ?: return ""

    val manager = getTelephonyManager(context) ?: return null

    val carrierName = getSimOperatorName(manager)
    val mcc = getMccFromSimOperator(manager)
    val mnc = getMncFromSimOperator(manager)

    // Formats when any part is present, for example "[222][01] Name". Missing parts print as
    // "null".
    return if (carrierName != null && carrierName.isNotEmpty() || !mcc.isNullOrEmpty() || !mnc.isNullOrEmpty()) {
        String.format(Locale.US, "[%s][%s] %s", mcc, mnc, carrierName)
    } else null
}
// endregion

// region locale
@JvmOverloads
fun getLocale(
    context: Context? = DCApplication.getAppContext(),
    resourceManager: ResourceManager
): Locale? = if (supportsNougat()) getLocaleNougat(context) else getLocaleBeforeNougat(
    context,
    resourceManager
)

/**
 * Before Nougat only the single deprecated locale exists. It falls back to the passed
 * resourceManager.
 */
@Suppress("DEPRECATION")
private fun getLocaleBeforeNougat(context: Context?, resourceManager: ResourceManager) =
    context?.resources?.configuration?.locale ?: resourceManager.locale

/**
 * Uses the first configured locale. A null context or an empty list falls back to
 * getResourceManager().locale.
 */
@TargetApi(Build.VERSION_CODES.N)
private fun getLocaleNougat(context: Context?) = context?.resources?.configuration?.locales
    ?.takeIf { !it.isEmpty }?.get(0) ?: getResourceManager().locale
// endregion

// region device proterties
/**
 *
 * @return AppVersionName without dot (es. 997)
 */
fun getAppVersionName(): String {
    // The dot is escaped because an unescaped "." matches any character, which would strip every
    // digit. "9.9.7" becomes "997".
    val agentVersion = "9.9.7"
    return agentVersion.replace("\\.".toRegex(), "")
}

/**
 * SUPPORTED_ABIS is ordered by preference, so index 0 is the device's primary ABI.
 */
fun getCpuAbi(): String = Build.SUPPORTED_ABIS[0]
// endregion
