package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * The header row above the easy-buy flyers of a retailer page.
 */
@Parcelize
class FlyerEasyBuyHeader : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 34
}
