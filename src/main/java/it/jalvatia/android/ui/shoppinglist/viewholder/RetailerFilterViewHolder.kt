/*
 * Renders one retailer filter tab and reports taps on it. fill first styles the tab as selected or
 * unselected from shoppingListFilterEnabled, then sets its label, then attaches a click listener
 * that hands the same filter object to the listener. The text view is read from the binding once,
 * on first use, and reused on later binds.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemRetailerFilterBinding
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.RetailerFilterType
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailerFilterType

class RetailerFilterViewHolder(itemBinding: ItemRetailerFilterBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    private val retailerNameLazy = lazy { itemBinding.retailerName }
    private val retailerNameView: TextView
        get() = retailerNameLazy.value

    private fun handleRetailerClick(shoppingListListener: ShoppingListListener, retailerType: ShoppingListRetailerFilterType, view: View) {
        shoppingListListener.onClickRetailerToFilter(retailerType)
    }

    /**
     * "All" takes its label from a string resource; a single retailer shows its retailerName, and
     * a null name gives empty text.
     */
    private fun getFilterLabel(retailerFilter: ShoppingListRetailerFilterType): String = when (retailerFilter.type) {
        RetailerFilterType.All -> retailerNameView.context.getString(R.string.retailer_filter_all)
        is RetailerFilterType.SingleRetailer -> (retailerFilter.type as RetailerFilterType.SingleRetailer).shoppingListRetailer.retailerName.orEmpty()
    }

    fun fill(retailerType: ShoppingListRetailerFilterType, shoppingListListener: ShoppingListListener) {
        if (retailerType.shoppingListFilterEnabled) {
            retailerNameView.apply {
                setTextColor(ContextCompat.getColor(context, R.color.neutral_light_t1_a100))
                setBackgroundResource(R.drawable.tab_selected_background)
            }
        } else {
            retailerNameView.apply {
                setTextColor(ContextCompat.getColor(context, R.color.neutral_medium_dark_t1_a100))
                // Passing 0 clears the background, so a recycled holder that last showed a
                // selected tab does not keep its highlight.
                setBackgroundResource(0)
            }
        }
        retailerNameView.text = getFilterLabel(retailerType)
        // Each fill replaces the listener, so a tap reports the filter bound most recently rather
        // than one from an earlier binding.
        retailerNameView.setOnClickListener { view -> handleRetailerClick(shoppingListListener, retailerType, view) }
    }
}
