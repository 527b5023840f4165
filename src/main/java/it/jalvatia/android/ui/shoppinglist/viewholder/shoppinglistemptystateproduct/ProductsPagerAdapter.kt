package it.jalvatia.android.ui.shoppinglist.viewholder.shoppinglistemptystateproduct

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import it.jalvatia.android.R
import it.jalvatia.android.ui.shoppinglist.ShoppingListSourceType

/**
 * The pages of the empty list that explain how to add products. Inside the viewer only the ways
 * of adding from a flyer are shown, since that list has no generic items.
 */
internal class ProductsPagerAdapter(
    fm: FragmentManager,
    shoppingListSourceType: ShoppingListSourceType
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages: List<Pair<Int, Int>> = when (shoppingListSourceType) {
        ShoppingListSourceType.Standard -> listOf(
            R.drawable.shopping_list_empty_state_flyer to R.string.shopping_list_empty_state_flyer,
            R.drawable.shopping_list_empty_state_screenshot to R.string.shopping_list_empty_state_screenshot,
            R.drawable.shopping_list_empty_state_generic to R.string.shopping_list_empty_state_generic
        )
        is ShoppingListSourceType.FromViewer -> listOf(
            R.drawable.shopping_list_empty_state_flyer to R.string.shopping_list_empty_state_flyer,
            R.drawable.shopping_list_empty_state_screenshot to R.string.shopping_list_empty_state_screenshot
        )
    }

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment =
        EmptyStateProductPageFragment.newInstance(pages[position].first, pages[position].second)
}
