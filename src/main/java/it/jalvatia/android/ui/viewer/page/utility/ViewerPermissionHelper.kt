/*
 * Returns true when the stored preference says storage permission was already asked, or when
 * READ_EXTERNAL_STORAGE is currently granted. The preference is checked first, so a null context
 * still yields true when it is set.
 */
package it.jalvatia.android.ui.viewer.page.utility

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import it.jalvatia.android.data.local.preference.PreferencesHelper

fun isReadExternaStoragePermissionsAlreadyGranted(context: Context?): Boolean {
    return PreferencesHelper.isPermissionStorageAlreadyAsk() || hasStoragePermission(context, READ_EXTERNAL_STORAGE)
}

private fun hasStoragePermission(context: Context?, permission: String): Boolean {
    return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
