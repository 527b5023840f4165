/*
 * Builds the viewer's FlyerSettings from the flyer settings DTO, with each nested DTO going
 * through its own private converter below. A null hideUnpublishDate counts as false, and the
 * custom cover URL passes through as given.
 */
package it.jalvatia.android.data.mapper.flyer

import com.melretec.networking.service.flyer.response.FlyerCTAsDTO
import com.melretec.networking.service.flyer.response.FlyerEasyBuyDTO
import com.melretec.networking.service.flyer.response.FlyerSettingsDTO
import com.melretec.networking.service.flyer.response.FlyerSpotlightDTO
import it.jalvatia.android.viewer.contract.model.flyer.FlyerCTAs
import it.jalvatia.android.viewer.contract.model.flyer.FlyerEasyBuy
import it.jalvatia.android.viewer.contract.model.flyer.FlyerEasyBuyAssets
import it.jalvatia.android.viewer.contract.model.flyer.FlyerSettings
import it.jalvatia.android.viewer.contract.model.flyer.FlyerSpotlight
import it.jalvatia.android.viewer.contract.model.flyer.FlyerStorePhone

/**
 * Absent parts stay null, an absent spotlight list becomes empty, and menu entries without page or
 * label are dropped (see toFlyerMenu).
 */
fun FlyerSettingsDTO.toFlyerSettings(): FlyerSettings = FlyerSettings(
    flyerMenu = flyerMenu?.toFlyerMenu(),
    spotlightArray = spotlight.orEmpty().map { it.toFlyerSpotlight() },
    flyerCTAs = flyerCTAs?.toFlyerCTAs(),
    easyBuy = easyBuy?.toFlyerEasyBuy(),
    isHideUnpublishDate = hideUnpublishDate == true,
    customCoverUrl = xlCustomCover
)

/**
 * The deeplink and label are copied as they come.
 */
private fun FlyerSpotlightDTO.toFlyerSpotlight(): FlyerSpotlight =
    FlyerSpotlight(deeplink = deeplink, label = label)

/**
 * Only the store phone's label is kept; with no store phone the CTAs hold null.
 */
private fun FlyerCTAsDTO.toFlyerCTAs(): FlyerCTAs =
    FlyerCTAs(flyerStorePhone = storePhone?.let { FlyerStorePhone(label = it.label) })

/**
 * The title and description copy over; the assets become null when either the assets or their
 * service icon is missing.
 */
private fun FlyerEasyBuyDTO.toFlyerEasyBuy(): FlyerEasyBuy =
    FlyerEasyBuy(
        title = title,
        description = description,
        assets = assets?.serviceIcon?.let {
            // The small, medium and big icon URLs map one to one.
            FlyerEasyBuyAssets(
                serviceIconSmall = it.small,
                serviceIconMedium = it.medium,
                serviceIconBig = it.big
            )
        }
    )
