/*
 * Builds the analytics event sent when location or accuracy permission changes. Each old and new
 * value is encoded as a short code. The params map is computed once at construction.
 */
package com.melmerio.engage

import com.melmerio.sdk.model.AnalyticsEvent
import com.melmerio.streamfully.extensions.MapExt

internal class PermissionChangeEvent(
    newAccuracyPermission: AccuracyPermission,
    oldAccuracyPermission: AccuracyPermission?,
    newLocationPermission: LocationPermission,
    oldLocationPermission: LocationPermission?
) : AnalyticsEvent {
    override val name: String
        get() = "up"

    /**
     * With no previous state, e.g. old null and new WHEN_IN_USE, "pold" gets null and "pnew" gets
     * "wiu"; UNKNOWN also encodes as null.
     */
    override val params: Map<String, String> = MapExt.mapWithoutNullValuesOf(
        "pt" to "l",
        "pold" to locationPermissionCode(oldLocationPermission),
        "pnew" to locationPermissionCode(newLocationPermission),
        "aold" to accuracyPermissionCode(oldAccuracyPermission),
        "anew" to accuracyPermissionCode(newAccuracyPermission),
    )

    // region Helper
    companion object {
        private fun locationPermissionCode(locationPermission: LocationPermission?): String? =
            when (locationPermission) {
                LocationPermission.NEVER -> "n"
                LocationPermission.WHEN_IN_USE -> "wiu"
                LocationPermission.ALWAYS -> "a"
                LocationPermission.UNKNOWN -> null
                null -> null
            }

        private fun accuracyPermissionCode(accuracyPermission: AccuracyPermission?): String? =
            when (accuracyPermission) {
                AccuracyPermission.FULL -> "f"
                AccuracyPermission.APPROXIMATE -> "r"
                null -> null
            }
    }
    // endregion
}
