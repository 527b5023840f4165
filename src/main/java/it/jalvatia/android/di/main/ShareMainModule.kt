package it.jalvatia.android.di.main

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.android.ui.common.customviews.discovery.controller.DiscoveryController
import it.jalvatia.android.ui.common.customviews.discovery.controller.categorytabbar.CategoryTabBarDiscoveryControllerImpl
import it.jalvatia.android.ui.common.customviews.discovery.controller.shoppingList.ShoppingListDiscoveryControllerImpl

/**
 * The two discovery controllers shared by MainActivity's SequentialController and SharedViewModel.
 * Unscoped: each injection builds a new controller; what they show is kept in preferences.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
class ShareMainModule {

    @Provides
    @CategoryTabBarDiscoveryController
    fun provideCategoryTabBarDiscoveryController(): DiscoveryController = CategoryTabBarDiscoveryControllerImpl()

    @Provides
    @ShoppingListDiscoveryController
    fun provideShoppingListDiscoveryController(): DiscoveryController = ShoppingListDiscoveryControllerImpl()
}
