/*
 * Builds the item only from the params, with no backend read. invoke and remove go through write,
 * which switches to the IO dispatcher, logs any exception together with identifier and returns
 * ERROR. isSaved also runs on IO but lets exceptions reach the caller; ToggleS2SProductImpl
 * catches them. invoke never removes: a product already present yields ALREADY_SAVED and the list
 * is left as it was.
 */
package it.jalvatia.android.ui.shoppinglist.usecases.s2s

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.ui.shoppinglist.usecases.ShoppingListWriter
import it.jalvatia.android.ui.shoppinglist.utils.s2s.StatusS2SToggle
import it.jalvatia.android.ui.shoppinglist.utils.s2s.ToggleS2SProductParams
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Saves shop-to-shop products to the shopping list from the screen [identifier]; the product's
 * web page is kept as the item's landing address.
 */
class AddS2SProductUseCase internal constructor(
    val identifier: ImpressionIdentifier,
    private val writer: ShoppingListWriter
) {

    /**
     * Uses a ShoppingListWriter with its default database and country-code sources.
     */
    constructor(identifier: ImpressionIdentifier) : this(identifier, ShoppingListWriter())

    /**
     * Saves the product unless it is already in the list: [StatusS2SToggle.ADDED],
     * [StatusS2SToggle.ALREADY_SAVED], or [StatusS2SToggle.ERROR] when the list could not be
     * written.
     */
    suspend operator fun invoke(params: ToggleS2SProductParams): StatusS2SToggle = write {
        // The check and the save run inside the same write block, so a failure in either one
        // becomes ERROR.
        if (writer.isSaved(params.productId)) {
            StatusS2SToggle.ALREADY_SAVED
        } else {
            save(params)
            StatusS2SToggle.ADDED
        }
    }

    /**
     * Removes the product from the list: [StatusS2SToggle.REMOVED] or [StatusS2SToggle.ERROR].
     */
    suspend fun remove(productId: String): StatusS2SToggle = write {
        // Returns REMOVED even when no item had this product id, because the delete does not
        // report a count.
        writer.remove(productId)
        StatusS2SToggle.REMOVED
    }

    suspend fun isSaved(productId: String): Boolean = withContext(Dispatchers.IO) {
        writer.isSaved(productId)
    }

    /**
     * Wraps invoke and remove. The caller's block runs in the IO context, and the exception is
     * logged with the screen identifier before ERROR is returned.
     */
    private suspend fun write(block: () -> StatusS2SToggle): StatusS2SToggle = withContext(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            Timber.e(e, "S2S product not saved from $identifier")
            StatusS2SToggle.ERROR
        }
    }

    /**
     * copySource is stored as pageNumber and flyerImageUrl as landingUrl. productId becomes
     * flyerGibId, the key that isSaved and remove look up.
     */
    private fun save(params: ToggleS2SProductParams) {
        val flyer = ShoppingListWriter.FlyerData(
            retailerId = params.retailerId,
            flyerId = params.flyerId,
            flyerTitle = params.flyerTitle,
            flyerStartDate = params.flyerStartDate,
            flyerEndDate = params.flyerEndDate
        )
        writer.save(flyer) { listId ->
            ShoppingListItem(
                shoppingListId = listId,
                itemType = ShoppingListItemType.S2S,
                name = params.productTitle,
                imageUrl = params.productImageUrl,
                originalPrice = params.productPrice,
                discountedPrice = params.productDiscountedPrice,
                discountedPricePrefix = params.productPricePrefix,
                discountedPriceSuffix = params.productPriceSuffix,
                percentagePrice = params.productSale,
                currencySymbol = params.productCurrency,
                landingUrl = params.flyerImageUrl,
                flyerGibId = params.productId,
                pageNumber = params.copySource
            )
        }
    }
}
