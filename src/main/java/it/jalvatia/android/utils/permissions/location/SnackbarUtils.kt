package it.jalvatia.android.utils.permissions.location

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import it.jalvatia.android.utils.intent.ImplicitIntent

object SnackbarUtils {

    /**
     * After "don't ask again" only the system settings can grant the permission: the snackbar's
     * action opens the app's settings page.
     */
    fun showSnackbarPermissionDontAskAgain(
        activity: Activity,
        view: View,
        locationPermissionCopy: LocationPermissionCopy
    ) {
        val copy = locationPermissionCopy.getDontAskAgainCopy()
        Snackbar.make(view, copy.message, Snackbar.LENGTH_LONG)
            .setAction(copy.button) {
                activity.startActivity(ImplicitIntent.applicationSettingsIntent(activity))
            }
            .show()
    }
}
