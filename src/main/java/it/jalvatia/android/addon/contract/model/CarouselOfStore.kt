package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.retailer.contract.model.Store
import kotlinx.parcelize.Parcelize

/**
 * A carousel of the nearest stores, drawn with the given store cell style.
 */
@Parcelize
data class CarouselOfStore(
    val listOfStores: List<Store>,
    val isHighlight: Boolean,
    val storeType: StoreType
) : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 26
}
