/*
 * Extension helpers that classify a Flyer and read its optional settings for analytics, page menus
 * and spotlight deep links. Acronym and tracker types key off resourceType, while impression, S2S,
 * click-out and EasyBuy checks compare the type string with FlyerTypes values. A missing settings,
 * menu or spotlight at any level yields false or an empty list.
 */
@file:JvmName("FlyerExt")

package it.jalvatia.android.utils.ext

import android.content.Context
import android.net.Uri
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.UnknownIdf
import com.melretec.sftracker.dvc.session.identifiers.S2SIdf
import com.melretec.sftracker.dvc.session.identifiers.WebViewIdf
import it.jalvatia.android.analytics.FlyerType
import it.jalvatia.android.data.model.flyer.FlyerTypes
import it.jalvatia.android.ui.launchers.deeplinks.links.RetailerDetailsDL
import it.jalvatia.android.ui.launchers.deeplinks.links.WebViewDL
import it.jalvatia.android.ui.launchers.deeplinks.utils.hasValidBaseUriSchema
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import com.melretec.sftracker.dvc.FlyerType as TrackerFlyerType

/**
 * A null flyer or an unlisted resourceType falls to DEFAULT_ACRONYM, so 22 gives the XL standard
 * acronym and 23 the default.
 */
fun Flyer?.getAcronymFlyerType(): String = when (this?.resourceType) {
    35 -> FlyerType.FLYER_EASYBUY.type
    22 -> FlyerType.FLYER_XL_STANDARD_ACRONYM.type
    24 -> FlyerType.FLYER_XL_CUSTOM_ACRONYM.type
    else -> FlyerType.DEFAULT_ACRONYM.type
}

/**
 * A null flyer gives UnknownIdf, a click-out flyer gives WebViewIdf, and every other type gives
 * S2SIdf.
 */
fun Flyer?.getImpressionIdentifier(): ImpressionIdentifier =
    this?.run { if (type == FlyerTypes.ClickOut.type) WebViewIdf else S2SIdf } ?: UnknownIdf

/**
 * Uses the same resourceType codes as getAcronymFlyerType, so both mappings must be changed
 * together.
 */
internal val Flyer.trackerFlyerType: TrackerFlyerType
    get() = when (this.resourceType) {
        35 -> TrackerFlyerType.EASYBUY
        22 -> TrackerFlyerType.FLYER_XL_STANDARD
        24 -> TrackerFlyerType.FLYER_XL_CUSTOM
        else -> TrackerFlyerType.DEFAULT
    }

/**
 * With publicationSize 10, entries for pages 0 and 11 are dropped and page 10 is kept; a
 * publicationSize of 0 or less drops every entry.
 */
fun Flyer.getFilteredMenu(publicationSize: Int) =
    settings?.flyerMenu?.filter { it.page in 1..publicationSize } ?: emptyList()

/**
 * True exactly when getFilteredMenu would return a non-empty list.
 */
fun Flyer.checkPagesMenuAreValid(publicationSize: Int) = settings
    ?.flyerMenu
    ?.any { it.page in 1..publicationSize }
    ?: false

/**
 * Only the first spotlight's deeplink is checked, and the == true turns a null anywhere in the
 * chain into false.
 */
fun Flyer.isDeeplinkSuitableForMarketplace(context: Context): Boolean = settings
    ?.spotlightArray
    ?.getOrNull(0)
    ?.deeplink
    ?.let { hasValidBaseUriSchema(it, context) } == true


fun Flyer.hasButtonCallNearStore(): Boolean = !settings?.flyerCTAs?.flyerStorePhone?.label.isNullOrEmpty()

fun Flyer.isS2S(): Boolean =
    type == FlyerTypes.S2S.type

/**
 * A click-out flyer is the retailer's own web flyer, shown as a NEXT web flyer.
 */
val Flyer.isNextFlyer: Boolean
    get() = type == FlyerTypes.ClickOut.type

fun Flyer.isEasyBuyType(): Boolean =
    type == FlyerTypes.EasyBuy.type

/**
 * Needs the parsed path to equal a WebViewDL action with a leading slash; host and query are
 * ignored.
 */
fun Flyer.isDeepLinkWebview(): Boolean {
    settings?.let {
        val deeplink = it.spotlightArray?.getOrNull(0)?.deeplink
        deeplink?.let { dl ->
            val deeplinkUri = Uri.parse(dl)
            for (action in WebViewDL.ACTION_NAMES) {
                if ("/$action" == deeplinkUri.path) {
                    return true
                }
            }
        }
        return false
    }
    return false
}

/**
 * Unlike isDeepLinkWebview, a path that merely contains a RetailerDetailsDL action anywhere
 * counts.
 */
fun Flyer.isDeepLinkRetailerDetail(): Boolean {
    settings?.let {
        val deeplink = it.spotlightArray?.getOrNull(0)?.deeplink
        deeplink?.let { dl ->
            val deeplinkUri = Uri.parse(dl)
            for (action in RetailerDetailsDL.ACTION_NAMES) {
                if (deeplinkUri.path?.contains(action) == true) {
                    return true
                }
            }
        }
        return false
    }
    return false
}

/**
 * Non-XL flyers come back as the same instance, while XL flyers are copied so the original keeps
 * its flag.
 */
fun Flyer.convertFlyerXLInFlyerIfNeeded() =
    if (isXl) {
        copy().apply { isXl = false }
    } else {
        this
    }

/**
 * settings is passed as the same reference, so the copy shares it with the original, and any
 * property not listed here is not carried over.
 */
fun Flyer.copy(): Flyer = Flyer(
    id = id,
    retailerId = retailerId,
    title = title,
    startDate = startDate,
    endDate = endDate,
    publicationDate = publicationDate,
    publicationUrl = publicationUrl,
    type = type,
    weight = weight,
    isPremium = isPremium,
    isVisible = isVisible,
    isXl = isXl,
    requestedXl = requestedXl,
    isActive = isActive,
    distance = distance,
    settings = settings
)
