package it.jalvatia.android.ui.viewer.admob.model

/**
 * The viewer's Ad Manager bottom banner: its ad unit and whether it is on.
 */
data class AdvDfpBannerConfig(
    val adIdentifier: String,
    private val enabled: Boolean,
) {
    fun isEnabled(): Boolean = enabled
}
