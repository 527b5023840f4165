package it.jalvatia.android.ui.mainscreen.highlight.locationreminder

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

import com.melretec.location.position.PositionCore

import it.jalvatia.android.R
import it.jalvatia.android.ui.mainscreen.highlight.HeaderLocationMode
import it.jalvatia.android.utils.ViewHelper

/**
 * Return the string representation of the message
 *
 * @param context app context
 * @param distance the distance between the [PositionCore.getCurrentIdcLocation] and [PositionCore.getLocationGps]
 */
internal fun HeaderLocationMode.getReminderText(context: Context, distance: Float): String {
    return when (this) {
        // The distance is divided by 1000 before formatting, so 2500 becomes 2.5.
        HeaderLocationMode.HIGH_DISTANCE ->
            context.getString(
                R.string.header_location_reminder_distance,
                ViewHelper.getDistanceReminder((distance / 1000).toDouble()),
                PositionCore.getCurrentIdcLocation().featureName,
                PositionCore.locationGps.featureName
            )

        HeaderLocationMode.LOW_ACCURACY ->
            context.getString(R.string.header_location_reminder_no_precise)

        // HIDDEN yields an empty string rather than a message.
        HeaderLocationMode.HIDDEN -> ""
    }
}

/**
 * Apply style for a location reminder view
 */
internal fun LinearLayout.applyOverlayStyle() {
    setBackgroundResource(R.color.dialog_overlay_color)
    orientation = LinearLayout.HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    // A clickable overlay consumes taps, so they do not reach the views underneath.
    isClickable = true
}
