package it.jalvatia.android.ui.viewer.nextbrochurebutton

/**
 * Data class to store the config of the Next Brochure button
 */
data class NextBrochureButtonConfig(val shimmerEnabled : Boolean, val tooltipEnabled : Boolean)
