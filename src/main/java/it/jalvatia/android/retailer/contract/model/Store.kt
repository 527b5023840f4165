package it.jalvatia.android.retailer.contract.model

import it.jalvatia.android.addon.contract.model.StoreType
import it.jalvatia.android.data.model.interfaces.IGenericResource
import androidx.annotation.DrawableRes
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A store of a retailer. distance is in km from the position the request was made for (0 when the
 * backend gave none). storeType is set by the nearest-stores carousel to pick the cell style: a
 * store card is resource type 41, every other store 27.
 */
@Parcelize
data class Store(
    val id: Int,
    val retailerId: Int,
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    val zip: String? = null,
    val phone: String? = null,
    val fax: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val distance: Double = 0.0,
    val moreInfo: String? = null,
    var storeType: StoreType? = null
) : IGenericResource {
    /**
     * The cover drawable the nearest-stores carousel picked for the card; null outside it.
     */
    @IgnoredOnParcel
    @DrawableRes
    var drawableImageId: Int? = null

    /**
     * The store's position in the carousel it was last shown in; null when not in a carousel.
     */
    @IgnoredOnParcel
    var positionInCarousel: Int? = null

    /**
     * Set by the nearest-stores carousel when the store is tapped there, before the tap is passed
     * on; false everywhere else.
     */
    @IgnoredOnParcel
    var canChangeSourceIdentifier: Boolean = false

    override fun getResourceId(): Int = id

    override fun getResourceType(): Int = if (storeType == StoreType.STORE_CARD) 41 else 27
}
