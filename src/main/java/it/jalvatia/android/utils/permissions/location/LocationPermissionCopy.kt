package it.jalvatia.android.utils.permissions.location

/**
 * Picks the texts asking for the location permission from the permissions the user holds.
 */
interface LocationPermissionCopy {

    /**
     * The copy asking for the permission still missing, or null when none is missing.
     */
    fun getCopy(origin: CopyLocationOrigin): LocationPermissionCopyValue?

    /**
     * The copy pointing to the app settings after a refusal with "don't ask again".
     */
    fun getDontAskAgainCopy(): LocationPermissionCopyValue
}
