package it.jalvatia.android.ui.viewer.landingactivity.viewmodel

import androidx.annotation.StringRes
import it.jalvatia.android.R

/**
 * A tab of the landing activity, at [position] in its tab bar.
 */
sealed class ItemTabBarViewer(val position: Int, @StringRes val title: Int) {
    /** The flyer pages. */
    class Viewer(position: Int) : ItemTabBarViewer(position, R.string.landing_tab_viewer)

    /** The products of the flyer. */
    class ProductsList(position: Int) : ItemTabBarViewer(position, R.string.landing_tab_products)

    /** The chapters of the flyer (its menu). */
    class FlyerMenu(position: Int) : ItemTabBarViewer(position, R.string.landing_tab_flyer_menu)

    /** The shopping list of the flyer. */
    class ShoppingList(position: Int) : ItemTabBarViewer(position, R.string.landing_tab_shopping_list)
}
