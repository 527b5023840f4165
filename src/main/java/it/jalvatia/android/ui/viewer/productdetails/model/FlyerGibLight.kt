package it.jalvatia.android.ui.viewer.productdetails.model

import com.melretec.core.Country
import com.melretec.networking.service.flyergib.response.FlyerGibDTO
import com.melretec.networking.service.flyergib.response.PriceDTO
import it.jalvatia.android.data.mapper.asFormattedPrice
import it.jalvatia.android.data.mapper.toFlyerGib
import it.jalvatia.android.data.model.gib.FlyerGibType
import it.jalvatia.android.data.model.gib.FromType
import it.jalvatia.android.data.model.gib.ImagesBundle
import it.jalvatia.android.utils.ext.tryToGetDouble
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGibSettings

/**
 * A gib as the product details and the shopping list read it: prices keep their digits beside
 * the formatted text. variantLabel names the gib inside a list of variants (null: the title is
 * shown).
 */
data class FlyerGibLight(
    val id: String?,
    val gibGroupId: Int,
    val flyerId: Int,
    val type: FlyerGibType,
    val title: String?,
    val description: String?,
    val variantLabel: String?,
    val price: Price?,
    val startingPrice: Price?,
    val sale: String?,
    val pricePrefix: String?,
    val priceSuffix: String?,
    val gibCoverImages: ImagesBundle?,
    val publicationUrl: String?,
    val settings: FlyerGibSettings?,
    val parentId: String?,
    val childrenCount: Int
)

private fun PriceDTO.toPrice(country: Country?): Price =
    Price(digits = digits.tryToGetDouble(), formattedPrice = asFormattedPrice(country))

/**
 * Maps a gib of the backend, formatting its prices for the country.
 */
fun FlyerGibDTO.toFlyerGibLight(gibGroupId: Int, country: Country?): FlyerGibLight {
    val flyerGib = toFlyerGib(gibGroupId = gibGroupId, country = country)
    return FlyerGibLight(
        id = flyerGib.gibId,
        gibGroupId = gibGroupId,
        flyerId = flyerGib.flyerId,
        type = flyerGib.type,
        title = flyerGib.title,
        description = flyerGib.description,
        // The backend's gib carries no label of its own inside a list of variants.
        variantLabel = null,
        price = settings?.priceExtended?.toPrice(country),
        startingPrice = settings?.startingPrice?.toPrice(country),
        sale = settings?.sale,
        pricePrefix = settings?.pricePrefix,
        priceSuffix = settings?.priceSuffix,
        gibCoverImages = flyerGib.settings?.gibCoverImages,
        publicationUrl = flyerGib.publicationUrl,
        settings = flyerGib.settings,
        parentId = flyerGib.parentId,
        childrenCount = flyerGib.childrenCount
    )
}

/**
 * The gib as a resource of the flyer, the form sharing takes.
 */
fun FlyerGibLight.toResource(flyer: Flyer): FlyerGib =
    FlyerGib(
        gibId = id,
        gibGroupId = gibGroupId,
        title = title,
        description = description,
        settings = settings,
        type = type,
        publicationUrl = publicationUrl,
        flyerId = flyerId,
        fromType = FromType.Standard,
        distance = null,
        parentId = parentId,
        childrenCount = childrenCount
    ).also { it.flyer = flyer }
