package it.jalvatia.android.di.main

import javax.inject.Qualifier

/**
 * The DiscoveryController of the category tab bar.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CategoryTabBarDiscoveryController

/**
 * The DiscoveryController of the shopping list.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ShoppingListDiscoveryController
