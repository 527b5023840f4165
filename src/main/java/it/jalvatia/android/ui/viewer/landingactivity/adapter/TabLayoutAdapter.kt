/*
 * Maps each tab item to a new page fragment: only the item's subtype picks the fragment, and the
 * constructor values become that fragment's arguments. The page count is the size of the list, so
 * pages and tabs line up one to one by position. FragmentStateAdapter calls createFragment only
 * when a page is needed, and it may call it again for a position after that page's fragment was
 * dropped.
 */
package it.jalvatia.android.ui.viewer.landingactivity.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import it.jalvatia.android.ui.shoppinglist.ShoppingListFragment
import it.jalvatia.android.ui.shoppinglist.ShoppingListSourceType
import it.jalvatia.android.ui.viewer.flyermenu.ViewerFlyerMenuFragment
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.ItemTabBarViewer
import it.jalvatia.android.ui.viewer.productslist.view.ProductsListFragment
import it.jalvatia.android.ui.viewer.productslist.view.ProductsListType
import it.jalvatia.android.ui.viewer.viewerfragment.view.ViewerFragment
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The pages of the landing activity's pager, one per tab of [itemsTabBarViewer]; the pager
 * registers each under the tag "f<position>".
 */
class TabLayoutAdapter(
    activity: FragmentActivity,
    private val itemsTabBarViewer: List<ItemTabBarViewer>,
    private val pushId: Long,
    private val source: ImpressionIdentifier,
    private val flyer: Flyer,
    private val originGibGroupId: Int?,
    private val shoppingPlaylistType: ImpressionIdentifier?,
) : FragmentStateAdapter(activity) {

    /**
     * The list is fixed at construction, so the page count never changes for this adapter.
     */
    override fun getItemCount(): Int = itemsTabBarViewer.size

    /**
     * Each subtype gets its own fragment. The viewer page gets only the source and the push id,
     * while the product list keeps the activity's source as viewerSource and takes ViewerIdf as
     * its own source.
     */
    override fun createFragment(position: Int): Fragment =
        when (itemsTabBarViewer[position]) {
            is ItemTabBarViewer.Viewer -> ViewerFragment.newInstance(source, pushId)
            is ItemTabBarViewer.ProductsList -> ProductsListFragment.newInstance(
                viewType = ProductsListType.FLYER,
                viewerSource = source,
                source = ViewerIdf,
                flyer = flyer,
                collectionType = shoppingPlaylistType,
            )
            is ItemTabBarViewer.FlyerMenu -> ViewerFlyerMenuFragment.newInstance(flyer)
            is ItemTabBarViewer.ShoppingList -> ShoppingListFragment.newInstance(
                ViewerIdf,
                ShoppingListSourceType.FromViewer(retailerId = flyer.retailerId, flyerId = flyer.id)
            )
        }
}
