package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.gib.FlyerGibGroup
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * A banner that opens all the products of its group (resource type 21).
 */
@Parcelize
data class Banner(
    val flyerGibGroup: FlyerGibGroup
) : IGenericResource {
    override fun getResourceId(): Int = flyerGibGroup.id

    override fun getResourceType(): Int = 21
}
