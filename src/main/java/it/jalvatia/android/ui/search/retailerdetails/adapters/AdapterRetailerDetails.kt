/*
 * A three-tab pager adapter for a retailer's details: position 0 shows the retailer info fragment,
 * 1 the map bottom sheet fragment and 2 the shopping list for the retailer. Each tab's fragment is
 * built lazily on its first request and the same instance is returned afterwards. The pager calls
 * setPrimaryItem to report the visible page, and the adapter keeps the last one in
 * currentFragment. When the visible page changes, the fragment being left is told through
 * beforeHidingTab if it implements TabLifecycleObserver. Tab count and titles both come from
 * tabTitles.
 */
package it.jalvatia.android.ui.search.retailerdetails.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.sftracker.TabLifecycleObserver
import it.jalvatia.android.ui.map.viewmodel.TypeSheetStatus
import it.jalvatia.android.ui.search.retailerdetails.BottomSheetType
import it.jalvatia.android.ui.search.retailerdetails.MapBottomSheetFragment
import it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerFragment
import it.jalvatia.android.utils.DCResources

class AdapterRetailerDetails(
        fragmentManager: FragmentManager,
        private val source: ImpressionIdentifier,
        private val retailer: Retailer?,
        private val typeSheetStatus: TypeSheetStatus,
        private val bottomSheetType: BottomSheetType?
) : FragmentPagerAdapter(fragmentManager) {

    // region val and var
    private val retailerInfoFragmentLazy: Lazy<RetailerInfoFragment> = lazy { RetailerInfoFragment.newInstance(retailer) }
    /**
     * A null retailer gives the shopping list fragment the id -1.
     */
    private val shoppingListFragmentLazy: Lazy<ShoppingListByRetailerFragment> = lazy { ShoppingListByRetailerFragment.newInstance(retailer?.id ?: -1) }
    // the fourth parameter keeps its default value
    private val mapFragmentLazy: Lazy<MapBottomSheetFragment> = lazy { MapBottomSheetFragment.newInstance(source, typeSheetStatus, bottomSheetType, isFromMapActivity = false) }

    /**
     * This stays null until the pager first calls setPrimaryItem, so the first page shown never
     * triggers a beforeHidingTab call.
     */
    private var currentFragment: Fragment? = null

    private val tabTitles = arrayOf(
            DCResources.getString(R.string.retailer_detail_tab_offers),
            DCResources.getString(R.string.title_stores),
            DCResources.getString(R.string.title_tab_shoppinglist)
    )
    // endregion

    // region override functions
    override fun getItem(position: Int): Fragment = when (position) {
        // Repeated calls for one position return the same lazily created instance, and any
        // position other than 1 or 2 gets the retailer info fragment.
        0 -> getRetailerInfoFragment()
        1 -> getMapFragment()
        2 -> getShoppingListFragment()
        else -> getRetailerInfoFragment()
    }

    /**
     * The pager can call this many times for the same page, so the previous fragment is notified
     * only when the fragment actually changes. For example, a swipe from tab 0 to tab 1 calls
     * beforeHidingTab on the info fragment, if it implements the observer, and then records the
     * map fragment.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        val newFragment = `object` as Fragment
        if (newFragment != currentFragment) {
            (currentFragment as? TabLifecycleObserver)?.beforeHidingTab()
            currentFragment = newFragment
        }
        return super.setPrimaryItem(container, position, `object`)
    }

    override fun getCount(): Int {
        // There are three titles, so the pager asks only for positions 0 to 2 and getItem's
        // fallback branch is not reached from here.
        return tabTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // There is no bounds check, so a position outside 0..2 throws an index exception.
        return tabTitles[position]
    }
    // endregion

    // region private functions
    private fun getRetailerInfoFragment(): RetailerInfoFragment {
        return retailerInfoFragmentLazy.value
    }

    private fun getShoppingListFragment(): ShoppingListByRetailerFragment {
        return shoppingListFragmentLazy.value
    }

    private fun getMapFragment(): MapBottomSheetFragment {
        return mapFragmentLazy.value
    }

    // endregion
}
