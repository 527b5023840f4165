package it.jalvatia.android.ui.viewer.landingactivity.viewmodel.finelocationlanding

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import it.jalvatia.android.DCApplication

/**
 * Whether the landing activity asks the user for precise location when a flyer opens.
 */
interface FineLocationLandingHandler {
    fun getFineLocationLandingStatus(): FineLocationLandingStatus
}

enum class FineLocationLandingStatus {
    NOT_SHOW,
    SHOW,
    SHOW_LAST_TIME,
}

/**
 * Counts of the current session: flyers opened so far, and whether the request was shown.
 */
object FineLocationLandingSessionCounter {
    var flyerOpenCount: Int = 0
    var landingAlreadyShow: Boolean = false
}

/**
 * True when the app may read the approximate location but not the precise one.
 */
fun defaultHasOnlyCoarseLocationPermission(): Boolean {
    val context = DCApplication.getAppContext()
    val granted = { permission: String ->
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
    return granted(Manifest.permission.ACCESS_COARSE_LOCATION) && !granted(Manifest.permission.ACCESS_FINE_LOCATION)
}
