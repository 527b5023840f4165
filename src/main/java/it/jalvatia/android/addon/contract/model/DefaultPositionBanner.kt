package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * The banner asking a user on the default position to share the location.
 */
@Parcelize
class DefaultPositionBanner : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 25
}
