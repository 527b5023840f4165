package it.jalvatia.android.utils

import android.content.res.Resources
import android.os.Build

import com.melretec.location.country.resources.ResourceManager
import com.melretec.networkingcore.DeviceInfo

/**
 * The device facts sent in the User-Agent. Each value is read when asked for, so carrier and
 * connection follow the current network; the locale falls back to the country's one.
 */
class DeviceInfoProvider(private val resourceManager: ResourceManager) : DeviceInfo {
    override val androidVersion: String?
        get() = Build.VERSION.RELEASE
    override val device: String?
        get() = Build.BRAND
    override val model: String?
        get() = Build.MODEL
    override val osVersion: String?
        get() = Build.VERSION.SDK_INT.toString()
    override val cpuArch: String?
        get() = getCpuAbi()
    override val displayDensity: Float?
        get() = Resources.getSystem().displayMetrics.density
    override val displayWidth: Int?
        get() = Resources.getSystem().displayMetrics.widthPixels
    override val displayHeight: Int?
        get() = Resources.getSystem().displayMetrics.heightPixels
    override val carrier: String?
        get() = getCarrierName()
    override val connectionMode: String?
        get() = getConnectionType()

    /**
     * As language_COUNTRY, e.g. "it_IT".
     */
    override val localeOfDevice: String?
        get() = getLocale(resourceManager = resourceManager)?.let { "${it.language}_${it.country}" }
}
