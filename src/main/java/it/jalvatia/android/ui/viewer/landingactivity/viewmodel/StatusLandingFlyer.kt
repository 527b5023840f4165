package it.jalvatia.android.ui.viewer.landingactivity.viewmodel

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Loading of the flyer the landing activity opens.
 */
sealed class StatusLandingFlyer {
    object Loading : StatusLandingFlyer()
    object Error : StatusLandingFlyer()

    /**
     * The flyer is loaded: its tabs, the tab to open and whether the tab bar is shown at all.
     */
    data class Content(
        val itemsTabBarViewer: List<ItemTabBarViewer>,
        val source: ImpressionIdentifier,
        val flyer: Flyer,
        val originGibGroupId: Int?,
        val shoppingPlaylistType: ImpressionIdentifier?,
        val canShowTabBar: Boolean,
        val tabToOpen: ItemTabBarViewer,
    ) : StatusLandingFlyer()
}
