package it.jalvatia.android.ui.mainscreen.highlight

/**
 * What the location reminder above the home shows: nothing, the distance between the chosen
 * position and the GPS one when it is large, or a notice that the GPS position is not precise.
 */
enum class HeaderLocationMode {
    HIDDEN,
    HIGH_DISTANCE,
    LOW_ACCURACY
}
