package it.jalvatia.android.ui.shoppinglist.usecases.productdetail

import it.jalvatia.dataaccess.DataAccess
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import kotlinx.coroutines.flow.Flow

/**
 * The saved shopping list items among the products [flyerGibIds]; emits again when the list
 * changes.
 */
class GetAllFavoriteGibsByListOfFlyerGibsIdUseCase {
    operator fun invoke(flyerGibIds: List<String>): Flow<List<ShoppingListItem>> =
        DataAccess.db.shoppingListItemDao().getAllFavoriteGibsByListOfFlyerGibsId(flyerGibIds)
}
