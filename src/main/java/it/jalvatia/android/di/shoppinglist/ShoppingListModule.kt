/*
 * Provides, for the activity-retained component, the shopping list item DAO taken from its factory
 * and a ShoppingListItemExpiringImpl built with no dependencies.
 */
package it.jalvatia.android.di.shoppinglist

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.android.ui.mainscreen.sequentialevent.ShoppingListItemExpiringImpl
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDao
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemDaoFactory

@Module
@InstallIn(ActivityRetainedComponent::class)
class ShoppingListModule {

    @Provides
    fun provideShoppingListItemDao(daoFactory: ShoppingListItemDaoFactory): ShoppingListItemDao =
        daoFactory.shoppingListItemDao

    /**
     * Unscoped, so each injection gets its own instance and any state it holds isn't shared.
     */
    @Provides
    fun provideShoppingListItemExpiringImpl(): ShoppingListItemExpiringImpl = ShoppingListItemExpiringImpl()
}
