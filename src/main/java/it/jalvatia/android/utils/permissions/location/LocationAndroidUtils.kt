package it.jalvatia.android.utils.permissions.location

/**
 * The Android version checks and the permission rationale the location permission flow depends on.
 */
interface LocationAndroidUtils {

    /**
     * Returns a check, run when invoked, of whether the system would show a rationale for
     * [permission]: true after a plain refusal, false after "don't ask again" or before any
     * request.
     */
    fun checkPermissionRationale(permission: String): () -> Boolean

    /** Before Android 10 (Q), which introduced the background location permission. */
    fun isPreAndroidQ(): Boolean

    fun isAndroidQ(): Boolean

    /** Android 11 (R) or later. */
    fun isPostAndroidQ(): Boolean

    fun isAndroidR(): Boolean

    /** Android 12 (S) or later. */
    fun isPostAndroidR(): Boolean
}
