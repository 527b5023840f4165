package it.jalvatia.android.utils.gdpr

/**
 * The consents besides the privacy policy; [permissionName] is the name stored in gdpr_permission.
 */
enum class PermissionKey(val permissionName: String) {
    PROFILING("profiling");

    companion object {
        fun fromPermissionName(permissionName: String): PermissionKey? =
            values().firstOrNull { it.permissionName == permissionName }
    }
}
