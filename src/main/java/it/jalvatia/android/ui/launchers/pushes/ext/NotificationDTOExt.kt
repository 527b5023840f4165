package it.jalvatia.android.ui.launchers.pushes.ext

import android.net.Uri
import it.jalvatia.android.analytics.plot.model.NotificationDTO

/**
 * A proximity notification can be limited to the customers of one carrier through the "carrier"
 * query parameter of its deep link; it is dropped on a device whose carrier is another one
 * (compared ignoring case). Notifications without that parameter are never dropped; the carrier
 * name is asked for only when needed.
 */
fun NotificationDTO.shouldBeDiscarded(getCurrentCarrierName: () -> String): Boolean {
    val carrier = deeplink
        ?.takeIf { it.isNotEmpty() }
        ?.let { runCatching { Uri.parse(it).getQueryParameter(CARRIER_PARAMETER) }.getOrNull() }
        ?.takeIf { it.isNotEmpty() }
        ?: return false
    return !carrier.equals(getCurrentCarrierName(), ignoreCase = true)
}

private const val CARRIER_PARAMETER = "carrier"
