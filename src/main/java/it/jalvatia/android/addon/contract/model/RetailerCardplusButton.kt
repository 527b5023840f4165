package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.retailer.contract.model.Retailer
import kotlinx.parcelize.Parcelize

/**
 * The loyalty-card button of a retailer page; loyaltyCardAvailable tells whether the retailer has
 * a loyalty programme.
 */
@Parcelize
data class RetailerCardplusButton(
    val retailer: Retailer,
    val loyaltyCardAvailable: Boolean
) : IGenericResource {
    override fun getResourceId(): Int = retailer.id

    override fun getResourceType(): Int = 31
}
