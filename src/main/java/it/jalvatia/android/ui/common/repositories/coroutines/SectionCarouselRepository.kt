package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.data.model.SectionCarouselLayout
import it.jalvatia.android.data.model.interfaces.IGenericResource

/**
 * The flyers of a section picked for the mobile user.
 */
interface SectionCarouselRepository {
    /**
     * The section's header and carousel, or an empty list when there is no user or no flyer.
     */
    suspend fun fetchSectionCarousel(
        sectionId: Int,
        title: String?,
        layout: SectionCarouselLayout,
        position: LatLng,
        limit: Int
    ): List<IGenericResource>
}
