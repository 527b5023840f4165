package it.jalvatia.android.data.mapper

import com.melretec.networking.service.publication.response.enrichment.EnrichmentWrapperDTO
import it.jalvatia.android.data.model.publication.Enrichment

/**
 * The tappable areas of a page; an area without an id, a shape or a known type is left out.
 */
fun List<EnrichmentWrapperDTO>.toEnrichments(): List<Enrichment> = mapNotNull { it.toEnrichment() }

private fun EnrichmentWrapperDTO.toEnrichment(): Enrichment? {
    val id = id?.takeIf { it.isNotEmpty() } ?: return null
    val shape = shape ?: return null
    val type = flyerGibType.toEnrichmentType() ?: return null
    return Enrichment(
        idProduct = id,
        type = type,
        shapeX = shape.x,
        shapeY = shape.y,
        shapeWidth = shape.width,
        shapeHeight = shape.height,
        actionUrl = actionUrl,
        expanded = isExpanded
    )
}

/**
 * "crop" pins a product, "external_link" opens a link, "area" is a clickable area of the page.
 */
private fun String?.toEnrichmentType(): Enrichment.EnrichmentType? = when (this?.lowercase()) {
    "crop", "pin_crop" -> Enrichment.EnrichmentType.PIN_CROP
    "external_link", "link", "pin_external_link" -> Enrichment.EnrichmentType.PIN_EXTERNAL_LINK
    "area" -> Enrichment.EnrichmentType.AREA
    else -> null
}
