package it.jalvatia.android.addon.contract.model

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.parcelize.Parcelize

/**
 * A horizontal carousel of flyers; identifier is the source its taps are tracked under;
 * resourceId is the category a category carousel belongs to (-1 when none).
 */
@Parcelize
data class CarouselOfFlyers(
    val listOfFlyers: List<Flyer>,
    val identifier: ImpressionIdentifier,
    @get:JvmName("carouselResourceId")
    var resourceId: Int = -1
) : IGenericResource {
    override fun getResourceId(): Int = resourceId

    override fun getResourceType(): Int = 23
}
