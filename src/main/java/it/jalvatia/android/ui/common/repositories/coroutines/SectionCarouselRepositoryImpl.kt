/*
 * Fetches a section's flyers for the current country's mobile user around a position. It wraps
 * them as an optional header plus a carousel tagged with the screen's origin identifier. A missing
 * user id, no flyers, or a failed request or mapping gives an empty list, and failures are logged.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.networking.ApiOrchestration
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.addon.contract.model.SectionCarousel
import it.jalvatia.android.addon.contract.model.SectionCarouselHeader
import it.jalvatia.android.data.mapper.flyer.toFlyerList
import it.jalvatia.android.data.model.SectionCarouselLayout
import it.jalvatia.android.data.model.interfaces.IGenericResource
import timber.log.Timber

class SectionCarouselRepositoryImpl @AssistedInject constructor(
    @Assisted private val originIdentifier: ImpressionIdentifier,
    private val apiOrchestration: ApiOrchestration,
) : SectionCarouselRepository {

    override suspend fun fetchSectionCarousel(
        sectionId: Int,
        title: String?,
        layout: SectionCarouselLayout,
        position: LatLng,
        limit: Int
    ): List<IGenericResource> {
        // Without a mobile user id for the current country, no request is made.
        val muid = apiOrchestration.getMuidForCurrentCountry() ?: return listOf()
        // Example: title "Deals" with two flyers gives [header, carousel]; a null or empty title
        // gives only [carousel]; no flyers gives an empty list.
        return apiOrchestration.flyerServiceDao
            .getSectionFlyersByResourceAndUser(muid, sectionId, position.latitude, position.longitude, limit)
            .mapCatching { it.toFlyerList(sectionId) }
            .map { flyers ->
                if (flyers.isEmpty()) {
                    listOf()
                } else {
                    // The header goes first, and only when the section has a title.
                    listOfNotNull<IGenericResource>(
                        title?.takeIf(String::isNotEmpty)?.let(::SectionCarouselHeader),
                        SectionCarousel(sectionId, flyers, layout, originIdentifier)
                    )
                }
            }
            .onFailure { Timber.e(it) }
            .getOrDefault(listOf())
    }

    /**
     * Only the origin identifier is given per screen; ApiOrchestration is injected.
     */
    @AssistedFactory
    interface SectionCarouselRepositoryImplFactory {
        fun create(originIdentifier: ImpressionIdentifier): SectionCarouselRepositoryImpl
    }
}
