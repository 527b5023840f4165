package it.jalvatia.android.data.mapper

import com.melretec.networking.service.domination.response.DominationDTO
import com.melretec.networking.service.domination.response.DominationPageDTO
import it.jalvatia.android.addon.contract.model.Domination
import it.jalvatia.android.addon.contract.model.PageDomination
import it.jalvatia.android.utils.ScreenHelper

/**
 * Pages without an image or without a deep link are dropped. Above the LOW display resolution the
 * HD image is used when there is one.
 */
fun DominationDTO.toDomination(displayResolution: Int): Domination =
    Domination(
        dominationResourceId = resourceId,
        pages = pages.mapNotNull { it.toPageDomination(displayResolution) }
    )

private fun DominationPageDTO.toPageDomination(displayResolution: Int): PageDomination? {
    val hd = imageUrlHd.takeIf { displayResolution > ScreenHelper.DisplayResolution.LOW.value && !it.isNullOrEmpty() }
    val image = hd ?: imageUrl
    val deeplink = buttonActionDl
    if (image.isNullOrEmpty() || deeplink.isNullOrEmpty()) return null
    return PageDomination(
        image = image,
        type = image.imageType(),
        buttonCta = buttonLabel,
        buttonLabelColor = null,
        buttonBgColor = null,
        buttonActionDL = deeplink
    )
}

/**
 * The file extension of the image url ("gif", "png", ...), without the query; "" when it has none.
 */
private fun String.imageType(): String =
    substringBefore('?').substringAfterLast('/').substringAfterLast('.', "").lowercase()
