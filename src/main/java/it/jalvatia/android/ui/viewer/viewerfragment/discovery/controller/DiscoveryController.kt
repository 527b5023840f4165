package it.jalvatia.android.ui.viewer.viewerfragment.discovery.controller

import it.jalvatia.android.utils.remoteconfig.ViewerDiscoveryRemoteConfig

/**
 * Whether the viewer's discovery overlay (the clipping hint) may be shown: remote config enables it
 * with a max count above zero.
 */
open class DiscoveryController(
    private val remoteConfig: ViewerDiscoveryRemoteConfig = ViewerDiscoveryRemoteConfig(),
) {
    open fun isEnabled(): Boolean = remoteConfig.getRemoteConfig().maxCount > 0

    /**
     * While discovery is on, other hints (the next flyer tooltip) stay hidden.
     */
    open fun isDiscoveryActive(): Boolean = isEnabled()
}

/**
 * The discovery controller of the viewer tab.
 */
class ViewerDiscoveryController : DiscoveryController()
