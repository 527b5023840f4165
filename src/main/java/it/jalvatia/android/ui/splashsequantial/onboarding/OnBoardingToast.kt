/*
 * Shows short toasts during onboarding: one while the position is being checked and one when a GPS
 * position arrives. Both go through a helper that centers the toast only when isTablet reports a
 * tablet, and otherwise keeps the default placement.
 */
package it.jalvatia.android.ui.splashsequantial.onboarding

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.melretec.location.position.behaviors.IDCLocation
import com.melretec.location.position.behaviors.LocationGps
import it.jalvatia.android.R
import it.jalvatia.android.utils.isTablet

fun showToastPositionInProgress(context: Context) {
    val toast = Toast.makeText(context, context.getString(R.string.message_checking_position), Toast.LENGTH_SHORT)
    centerToastOnTablet(toast, context)
    toast.show()
}

/**
 * Any other location type, or an empty rGeocodedString, shows nothing at all.
 */
fun showToastPosition(context: Context, idcLocation: IDCLocation) {
    // Only GPS positions that were reverse-geocoded are announced
    if (idcLocation is LocationGps && idcLocation.rGeocodedString.isNotEmpty()) {
        // The text is the localized prefix, one space, then featureName.
        val message = context.getString(R.string.message_position_updated) + " " + idcLocation.featureName
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        centerToastOnTablet(toast, context)
        toast.show()
    }
}


private fun centerToastOnTablet(toast: Toast, context: Context) {
    if (isTablet(context)) {
        toast.setGravity(Gravity.CENTER, 0, 0)
    }
}
