/*
 * Converts network flyer DTOs into Flyer models and fills null fields with defaults. The list
 * conversion drops entries that lack a start or end date, and it also drops any entry whose
 * conversion throws. getFirst applies the same rules before it takes the head of the list.
 */
package it.jalvatia.android.data.mapper.flyer

import com.melretec.networking.service.flyer.response.FlyerDTO
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import java.util.Date

/**
 * Returns null when the list is empty or when every entry is filtered out.
 */
fun List<FlyerDTO>.getFirst(): Flyer? = toFlyerList().firstOrNull()

@JvmOverloads
fun FlyerDTO.toFlyer(sectionCarouselId: Int? = null): Flyer = Flyer(
    id = id,
    retailerId = retailerId,
    title = title.orEmpty(),
    isVisible = isActive ?: 0,
    isPremium = isPremium ?: 0,
    isActive = isVisible ?: 0, //ATTENZIONE!!! Nel DTO il campo visible mappa in realtà l'active sul db e viceversa
    startDate = startDate ?: Date(),
    endDate = endDate ?: Date(),
    publicationUrl = publicationUrl,
    type = type.orEmpty(),
    weight = weight,
    publicationDate = publicationDate,
    distance = distance,
    settings = settingsDTO?.toFlyerSettings(),
    isXl = isXl > 0,
    flyerSectionCarouselId = sectionCarouselId ?: 0
)

/**
 * The overloads let Java callers omit sectionCarouselId, which then becomes 0 on every flyer.
 */
@JvmOverloads
fun List<FlyerDTO>.toFlyerList(sectionCarouselId: Int? = null): List<Flyer> {
    return this
        .filter {
            // Because of this filter, the current-time date fallbacks in toFlyer only take effect
            // when toFlyer is called directly.
            it.startDate != null && it.endDate != null
        }
        .mapNotNull {
            // An exception in one conversion drops only that entry, not the whole list.
            runCatching { it.toFlyer(sectionCarouselId) }.getOrNull()
        }
}
