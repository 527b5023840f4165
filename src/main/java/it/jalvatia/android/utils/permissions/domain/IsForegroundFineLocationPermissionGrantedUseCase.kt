package it.jalvatia.android.utils.permissions.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Whether the app may read the precise position while in the foreground.
 */
class IsForegroundFineLocationPermissionGrantedUseCase(private val context: Context) {
    operator fun invoke(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
