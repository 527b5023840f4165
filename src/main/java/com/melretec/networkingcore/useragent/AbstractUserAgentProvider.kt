package com.melretec.networkingcore.useragent

import com.melretec.core.Country
import com.melretec.networkingcore.ApplicationInfo
import com.melretec.networkingcore.DeviceInfo
import com.melretec.networkingcore.data.UserAgent

/**
 * Fills a [UserAgent.Builder] with everything but the user id, which subclasses add.
 */
abstract class AbstractUserAgentProvider(
    private val applicationInfo: ApplicationInfo,
    private val deviceInfo: DeviceInfo
) {

    /**
     * The app name is the logging name of [country]; with a null country it is left null.
     */
    protected fun buildPartialUserAgent(country: Country?): UserAgent.Builder =
        UserAgent.Builder()
            .appName(country?.let { applicationInfo.getLoggingAppName(it) })
            .packageName(applicationInfo.packageName)
            .appVersionName(applicationInfo.appVersionName)
            .buildVersion(applicationInfo.buildVersion)
            .installationStore(applicationInfo.store)
            .androidVersion(deviceInfo.androidVersion)
            .device(deviceInfo.device)
            .model(deviceInfo.model)
            .osVersion(deviceInfo.osVersion)
            .cpuArch(deviceInfo.cpuArch)
            .displayDensity(deviceInfo.displayDensity)
            .displayWidth(deviceInfo.displayWidth)
            .displayHeight(deviceInfo.displayHeight)
            .carrier(deviceInfo.carrier)
            .connectionMode(deviceInfo.connectionMode)
            .localeOfDevice(deviceInfo.localeOfDevice)
}
