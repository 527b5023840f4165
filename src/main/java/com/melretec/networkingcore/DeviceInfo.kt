package com.melretec.networkingcore

/**
 * Information about the device, put into the User-Agent. Values that can't be read are null.
 */
interface DeviceInfo {
    /**
     * Android release, e.g. "14".
     */
    val androidVersion: String?

    /**
     * Device brand, e.g. "google".
     */
    val device: String?
    val model: String?
    val osVersion: String?
    val cpuArch: String?
    val displayDensity: Float?
    val displayWidth: Int?
    val displayHeight: Int?

    /**
     * Network operator name.
     */
    val carrier: String?

    /**
     * Connection type, e.g. "wifi".
     */
    val connectionMode: String?

    /**
     * Device locale as language_COUNTRY, e.g. "it_IT".
     */
    val localeOfDevice: String?
}
