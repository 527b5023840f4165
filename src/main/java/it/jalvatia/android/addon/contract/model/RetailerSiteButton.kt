package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.retailer.contract.model.Retailer
import kotlinx.parcelize.Parcelize

/**
 * The button of a retailer page that opens the retailer's web site.
 */
@Parcelize
data class RetailerSiteButton(
    val retailer: Retailer
) : IGenericResource {
    override fun getResourceId(): Int = retailer.id

    override fun getResourceType(): Int = 30
}
