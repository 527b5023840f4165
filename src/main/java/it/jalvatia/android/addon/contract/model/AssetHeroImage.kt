package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * The hero picture at the top of a retailer page; urlOnClick, when present, is opened on tap.
 * An instance with no image stands for "no hero image".
 */
@Parcelize
data class AssetHeroImage(
    val imageUrl: String? = null,
    val urlOnClick: String? = null
) : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 29
}
