/*
 * Holds one day count, delayDays, which defaults to 1 and has no Gson name mapping.
 */
package it.jalvatia.android.utils.remoteconfig

data class RequestPermissionRemoteConfigData(
    val delayDays: Int = 1
)
