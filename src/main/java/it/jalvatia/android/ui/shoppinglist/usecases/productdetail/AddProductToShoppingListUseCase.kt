/*
 * Runs entirely on the IO dispatcher and either removes the product or saves it, never both.
 * Saving first reads the product from the backend, then hands it to ShoppingListWriter, which
 * finds or creates the retailer row and the flyer's list in one transaction before inserting the
 * item. The internal constructor takes the writer and the orchestration source so they can be
 * replaced.
 */
package it.jalvatia.android.ui.shoppinglist.usecases.productdetail

import com.melretec.core.CountryCodes
import com.melretec.networking.ApiOrchestration
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.shoppinglist.usecases.ShoppingListWriter
import it.jalvatia.android.ui.viewer.productdetails.model.toFlyerGibLight
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ToggleProductParams
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves a flyer product to the shopping list, or removes it when it is saved; true when the
 * product is saved afterwards. The product's name, prices and picture are read from the backend;
 * a failed read throws.
 */
class AddProductToShoppingListUseCase internal constructor(
    private val writer: ShoppingListWriter,
    private val apiOrchestration: () -> ApiOrchestration
) {

    /**
     * The orchestration is wrapped in a lambda, so ApiOrchestratorProvider is read on each save
     * rather than when the use case is built.
     */
    constructor() : this(ShoppingListWriter(), { ApiOrchestratorProvider.apiOrchestration })

    suspend operator fun invoke(params: ToggleProductParams): Boolean = withContext(Dispatchers.IO) {
        // Any item carrying this product id counts as saved. Removal deletes every such item,
        // whichever flyer list holds it.
        if (writer.isSaved(params.productId)) {
            writer.remove(params.productId)
            false
        } else {
            val country = CountryCodes.fromCode(getResourceManager().countryCode)
            // getOrThrow lets a failed backend read escape invoke before the writer is called, so
            // nothing is added to the list.
            val gib = apiOrchestration().flyerGibServiceDao.getFlyerGibForId(params.productId).getOrThrow()
                .toFlyerGibLight(gibGroupId = -1, country = country)
            val flyer = ShoppingListWriter.FlyerData(
                retailerId = params.retailerId,
                flyerId = params.flyerId,
                flyerTitle = params.flyerTitle,
                flyerStartDate = params.flyerStartDate,
                flyerEndDate = params.flyerEndDate
            )
            // The lambda receives the list id the writer found or created. The product id goes
            // into flyerGibId, which is the field isSaved and remove match on the next toggle.
            writer.save(flyer) { listId ->
                ShoppingListItem(
                    shoppingListId = listId,
                    itemType = ShoppingListItemType.FLYER_GIB,
                    name = gib.title,
                    imageUrl = gib.gibCoverImages?.imageUrl,
                    originalPrice = gib.startingPrice?.digits,
                    discountedPrice = gib.price?.digits,
                    discountedPricePrefix = gib.pricePrefix,
                    discountedPriceSuffix = gib.priceSuffix,
                    percentagePrice = gib.sale,
                    currencySymbol = gib.settings?.currency,
                    flyerGibId = params.productId,
                    pageNumber = gib.settings?.flyerPage
                )
            }
            true
        }
    }
}
