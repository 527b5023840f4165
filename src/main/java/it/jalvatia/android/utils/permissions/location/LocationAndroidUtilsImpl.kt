/*
 * Answers the location flow's version checks from Build.VERSION.SDK_INT and its rationale check
 * through ActivityCompat on the held activity.
 */
package it.jalvatia.android.utils.permissions.location

import android.app.Activity
import android.os.Build

import androidx.core.app.ActivityCompat

/**
 * The rationale is asked of [activity], so it must be the activity that requests the permission.
 */
class LocationAndroidUtilsImpl(private val activity: Activity) : LocationAndroidUtils {

    /**
     * The lambda asks only when invoked, so it reflects the state after the user's latest answer,
     * not the state when the lambda was created.
     */
    override fun checkPermissionRationale(permission: String): () -> Boolean = {
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    override fun isPreAndroidQ(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    override fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

    /**
     * Strictly greater: on SDK 29 (Q) only isAndroidQ is true, and on 30 only isPostAndroidQ and
     * isAndroidR are true. So the three Q checks cover each level exactly once.
     */
    override fun isPostAndroidQ(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

    override fun isAndroidR(): Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.R

    /**
     * On SDK 30 this is false and on 31 it is true.
     */
    override fun isPostAndroidR(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.R
}
