/*
 * Holds a distance and the header location mode for a location reminder.
 */
package it.jalvatia.android.ui.mainscreen.highlight.locationreminder

import it.jalvatia.android.ui.mainscreen.highlight.HeaderLocationMode

data class LocationReminderData(
    val distance: Float,
    val headerLocationMode: HeaderLocationMode,
)
