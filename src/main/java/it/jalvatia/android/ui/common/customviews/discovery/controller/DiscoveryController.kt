package it.jalvatia.android.ui.common.customviews.discovery.controller

/**
 * Decides whether a feature discovery can be shown and records that it was.
 */
interface DiscoveryController {
    suspend fun canShow(): Boolean
    fun setDiscoveryShown()
}
