package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import it.jalvatia.android.utils.ext.isDeeplinkSuitableForMarketplace
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Whether the flyer's first spotlight entry carries a deep link.
 */
internal fun Flyer.hasDeeplink(): Boolean =
    !settings?.spotlightArray?.getOrNull(0)?.deeplink.isNullOrEmpty()

/**
 * Whether that deep link is one the app can open itself.
 */
internal fun Flyer.hasValidDeeplink(context: Context): Boolean = isDeeplinkSuitableForMarketplace(context)
