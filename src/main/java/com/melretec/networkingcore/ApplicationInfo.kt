package com.melretec.networkingcore

import com.melretec.core.Country

/**
 * Static information about the app, put into the User-Agent.
 */
interface ApplicationInfo {
    /**
     * The app name used in logs for [country], or null when it can't be read.
     */
    fun getLoggingAppName(country: Country): String?

    /**
     * The store the app was installed from.
     */
    val store: String
    val appVersionName: String
    val buildVersion: Int
    val packageName: String
}
