package it.jalvatia.android.addon.contract.model

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.model.SectionCarouselLayout
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.parcelize.Parcelize

/**
 * A section of flyers shown on one or two lines; identifier is the source its taps are tracked
 * under.
 */
@Parcelize
data class SectionCarousel(
    val id: Int,
    val listOfFlyers: List<Flyer>,
    val layout: SectionCarouselLayout,
    val identifier: ImpressionIdentifier
) : IGenericResource {
    override fun getResourceId(): Int = id

    override fun getResourceType(): Int = 37
}
