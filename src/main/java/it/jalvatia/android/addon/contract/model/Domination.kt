package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * A domination: a carousel of pages for one resource; resourceId is -1 when it could not be
 * resolved.
 */
@Parcelize
data class Domination(
    private val dominationResourceId: Int,
    val pages: List<PageDomination>
) : IGenericResource {
    override fun getResourceId(): Int = dominationResourceId

    override fun getResourceType(): Int = 43
}
