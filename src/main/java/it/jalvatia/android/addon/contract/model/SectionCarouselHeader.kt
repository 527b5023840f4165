package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * The title row above a section carousel.
 */
@Parcelize
data class SectionCarouselHeader(
    val title: String
) : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 38
}
