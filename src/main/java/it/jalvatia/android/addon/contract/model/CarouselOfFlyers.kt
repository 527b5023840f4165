package it.jalvatia.android.addon.contract.model

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.parcelize.Parcelize

/**
 * A horizontal carousel of flyers; identifier is the source its taps are tracked under.
 */
@Parcelize
data class CarouselOfFlyers(
    val listOfFlyers: List<Flyer>,
    val identifier: ImpressionIdentifier
) : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 23
}
