/*
 * Converts flyer-gib network DTOs into the viewer's FlyerGib model. toFlyerGib walks the DTO down
 * through its settings, layout, buttons, button attributes, image bundles and type enum, and each
 * is handled by a small private converter. The country argument is passed through only to price
 * formatting. toFlyerGibList applies the same conversion to a list and drops any element whose
 * conversion throws, so one bad DTO does not fail the whole list.
 */
package it.jalvatia.android.data.mapper

import com.melretec.core.Country
import com.melretec.networking.service.flyergib.response.FlyerGibButtonAttributesDTO
import com.melretec.networking.service.flyergib.response.FlyerGibButtonDTO
import com.melretec.networking.service.flyergib.response.FlyerGibDTO
import com.melretec.networking.service.flyergib.response.FlyerGibDTOType
import com.melretec.networking.service.flyergib.response.FlyerGibLayoutDTO
import com.melretec.networking.service.flyergib.response.ImagesBundleDTO
import com.melretec.networking.service.flyergib.response.PriceDTO
import com.melretec.networking.service.flyergib.response.SettingsDTO

import it.jalvatia.android.data.model.gib.FlyerGibType
import it.jalvatia.android.data.model.gib.FromType
import it.jalvatia.android.data.model.gib.ImagesBundle
import it.jalvatia.android.ui.viewer.productdetails.model.getCurrencySymbol
import it.jalvatia.android.utils.ext.tryToFormatByLocale
import it.jalvatia.android.utils.ext.tryToGetDouble
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGibButton
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGibButtonAttributes
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGibLayout
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGibSettings

/**
 * Domination takes priority over premium search. A DTO that is premium search and also passed
 * isFromDomination=true becomes Domination, and Standard is used only when neither applies.
 */
private fun FlyerGibDTO.toFromType(isFromDomination: Boolean): FromType {
    return when {
        isFromDomination -> FromType.Domination
        isPremiumSearch -> FromType.Sponsored
        else -> FromType.Standard
    }
}
/**
 * The digits text is parsed to a double and then formatted for the country's locale. An exception
 * from either step yields null, so a malformed price leaves the field empty instead of failing the
 * surrounding gib conversion.
 */
fun PriceDTO.asFormattedPrice(country: Country?): String? = try {
    digits.tryToGetDouble().tryToFormatByLocale(country)
} catch (e: Exception) {
    null
}

/**
 * Absent nested parts (logo, cover, layout, prices) map to null. previousPrice takes sale
 * unchanged, while price and startingPrice go through locale formatting with the given country.
 */
private fun SettingsDTO.toFlyerGibSettings(country: Country?): FlyerGibSettings =
    FlyerGibSettings(
        retailerLogo = retailerLogoImages?.toImageBundle(),
        flyerPage = flyerPage,
        gibCover = gibCover?.toImageBundle(),
        layout = layout?.toFlyerGibLayout(),
        price = priceExtended?.asFormattedPrice(country),
        previousPrice = sale,
        startingPrice = startingPrice?.asFormattedPrice(country),
        externalUrl = this.externalUrl,
        videoUrl = this.videoUrl,
        retailer = this.retailer,
        prefixPriceLabel = this.pricePrefix,
        suffixPriceLabel = this.priceSuffix,
        currencySymbol = getCurrencySymbol(),
        sharedCategory = sharedCategory
    )

/**
 * This is an exhaustive when with no else branch, so a new DTO constant stops compilation until it
 * is mapped here.
 */
private fun FlyerGibDTOType.toFlyerGibType(): FlyerGibType =
    when (this) {
        FlyerGibDTOType.CROP -> FlyerGibType.CROP
        FlyerGibDTOType.S2S -> FlyerGibType.S2S
        FlyerGibDTOType.CROP_CHILD -> FlyerGibType.CROP_CHILD
        FlyerGibDTOType.UNKNOWN -> FlyerGibType.UNKNOWN
    }

/**
 * The converted buttons are copied into a MutableList for the layout model.
 */
private fun FlyerGibLayoutDTO.toFlyerGibLayout(): FlyerGibLayout =
    FlyerGibLayout(
        buttons = mobileButtons.toFlyerGibButtons().toMutableList()
    )

/**
 * attributes stays null when the DTO has none.
 */
private fun FlyerGibButtonDTO.toFlyerGibButton(): FlyerGibButton =
    FlyerGibButton(
        value = value,
        attributes = attributes?.toFlyerGibButtonAttributes()
    )

/**
 * Keeps the order and size of the DTO button list.
 */
private fun List<FlyerGibButtonDTO>.toFlyerGibButtons(): List<FlyerGibButton> =
    this.map { it.toFlyerGibButton() }

/**
 * Creates a [FlyerGib] from a [FlyerGibDTO].
 *
 * @param gibGroupId group the gib belongs to
 * @param isFromDomination whether the gib comes from a domination
 * @return FlyerGib
 */
@JvmOverloads
fun FlyerGibDTO.toFlyerGib(
    gibGroupId: Int = -1,
    isFromDomination: Boolean = false,
    country: Country?
): FlyerGib =
    FlyerGib(
        gibId = id,
        gibGroupId = gibGroupId,
        title = title,
        description = description,
        settings = settings?.toFlyerGibSettings(country),
        type = type?.toFlyerGibType() ?: FlyerGibType.UNKNOWN,
        publicationUrl = publicationUrl,
        flyerId = flyerId,
        fromType = this.toFromType(isFromDomination),
        distance = distance.tryToGetDouble(),
        parentId = parentId,
        childrenCount = childrenCount,
        sharedBrandId = sharedBrandId
    )

/**
 * Uses the same defaults as toFlyerGib, -1 for the group and false for domination, and applies
 * them to every element.
 */
fun List<FlyerGibDTO>.toFlyerGibList(
    gibGroupId: Int = -1,
    isFromDomination: Boolean = false,
    country: Country?
): List<FlyerGib> {
    // runCatching catches any Throwable from the conversion and mapNotNull drops that entry.
    // Surviving gibs keep their input order, and an empty input gives an empty list.
    return this
        .mapNotNull { runCatching { it.toFlyerGib(gibGroupId, isFromDomination, country) }.getOrNull() }
}

/**
 * Copies the default, big and small variants one to one.
 */
fun ImagesBundleDTO.toImageBundle(): ImagesBundle =
    ImagesBundle(
        default = default,
        big = big,
        small = small
    )

/**
 * Only href is carried over to the model.
 */
private fun FlyerGibButtonAttributesDTO.toFlyerGibButtonAttributes(): FlyerGibButtonAttributes =
    FlyerGibButtonAttributes(
        href = href
    )
