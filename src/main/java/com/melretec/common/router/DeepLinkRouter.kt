package com.melretec.common.router

import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * Opens the app's own deep links.
 */
interface DeepLinkRouter {

    /**
     * Opens [url] inside the app, tracked under [source]; does nothing when it is not an app link.
     */
    fun openDeepLinkInternalMode(url: String?, source: ImpressionIdentifier)
}
