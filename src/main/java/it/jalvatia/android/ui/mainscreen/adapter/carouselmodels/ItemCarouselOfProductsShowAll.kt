package it.jalvatia.android.ui.mainscreen.adapter.carouselmodels

import it.jalvatia.android.addon.contract.model.CarouselOfProducts
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * The last cell of a product carousel, opening all the products of [carouselOfProducts].
 */
@Parcelize
data class ItemCarouselOfProductsShowAll(
    val carouselOfProducts: CarouselOfProducts
) : IGenericResource {
    override fun getResourceId(): Int = carouselOfProducts.getResourceId()

    override fun getResourceType(): Int = 33
}
