@file:JvmName("SdkProxyUtils")

package it.jalvatia.android.utils.gdpr

/**
 * An SDK that follows the user's GDPR choices. SdkController tells it each applied change.
 */
interface SdkProxy {

    fun onPermissionsUpdated(privacyAccepted: Boolean, permissions: Map<PermissionKey, Boolean>)

    val isEnabled: Boolean
}

fun notifySdkProxies(
    sdkProxies: Collection<SdkProxy>,
    privacyAccepted: Boolean,
    permissions: Map<PermissionKey, Boolean>
) {
    sdkProxies.forEach { it.onPermissionsUpdated(privacyAccepted, permissions) }
}

/**
 * True when the user answered for [key], whatever the answer.
 */
fun Map<PermissionKey, Boolean>.wasPermissionGiven(key: PermissionKey): Boolean = containsKey(key)

fun Map<PermissionKey, Boolean>.wasPermissionGranted(key: PermissionKey): Boolean = this[key] == true

fun Map<PermissionKey, Boolean>.wasPermissionDenied(key: PermissionKey): Boolean = this[key] == false
