package it.jalvatia.android.ui.map.viewmodel

import it.jalvatia.android.utils.permissions.location.LocationPermissionCopyValue

/**
 * Whether the map shows the banner asking for the location permission, and with which copy.
 * HideBannerForever is the user's "don't ask again" on the banner.
 */
sealed class PositionBannerStatus {
    data class ShowBanner(val copy: LocationPermissionCopyValue?) : PositionBannerStatus()

    object HideBanner : PositionBannerStatus()

    object HideBannerForever : PositionBannerStatus()
}
