package it.jalvatia.android.viewer.contract.model.flyer

import android.os.Parcelable
import it.jalvatia.android.utils.DisplayResolution
import kotlinx.parcelize.Parcelize

/**
 * A flyer's optional settings. spotlightArray is never null (an absent list is empty); the other
 * parts are null when the backend leaves them out.
 */
@Parcelize
data class FlyerSettings(
    val flyerMenu: List<FlyerMenuEntry>? = null,
    val spotlightArray: List<FlyerSpotlight> = emptyList(),
    val flyerCTAs: FlyerCTAs? = null,
    val easyBuy: FlyerEasyBuy? = null,
    val isHideUnpublishDate: Boolean = false,
    val customCoverUrl: String? = null
) : Parcelable

/**
 * A spotlight entry: the deep link it opens and its label.
 */
@Parcelize
data class FlyerSpotlight(
    val deeplink: String?,
    val label: String?
) : Parcelable

@Parcelize
data class FlyerCTAs(
    val flyerStorePhone: FlyerStorePhone?
) : Parcelable

@Parcelize
data class FlyerStorePhone(
    val label: String?
) : Parcelable

@Parcelize
data class FlyerEasyBuy(
    val title: String?,
    val description: String?,
    val assets: FlyerEasyBuyAssets?
) : Parcelable

/**
 * The service icon of an easy-buy flyer in the sizes the backend offers.
 */
@Parcelize
data class FlyerEasyBuyAssets(
    val serviceIconSmall: String?,
    val serviceIconMedium: String?,
    val serviceIconBig: String?
) : Parcelable {

    /**
     * The icon for the display: small on low, big on high resolution, medium otherwise; a missing
     * size falls back to the nearest one present.
     */
    fun getImageByResolution(displayResolution: Int): String? = when (displayResolution) {
        DisplayResolution.LOW.value -> serviceIconSmall ?: serviceIconMedium ?: serviceIconBig
        DisplayResolution.HIGH.value -> serviceIconBig ?: serviceIconMedium ?: serviceIconSmall
        else -> serviceIconMedium ?: serviceIconBig ?: serviceIconSmall
    }
}
