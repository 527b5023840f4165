/*
 * Binds one retailer filter row in a RecyclerView list. It shows the retailer's name, draws a
 * checked or unchecked checkbox image from the item's isChecked flag, and forwards taps on the
 * whole row to the SearchFilterListener. Call fill on every bind, because it replaces the row's
 * click listener so a recycled holder reports its current item.
 */
package it.jalvatia.android.ui.search.activity.filters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemSearchFilterRetailerItemBinding
import it.jalvatia.android.ui.search.activity.filters.listener.SearchFilterListener
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItem

class SearchFiltersRetailerItemViewHolder(
    binding: ItemSearchFilterRetailerItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each view is looked up from the binding once, on first access.
     */
    private val layoutView: ConstraintLayout by lazy { binding.layoutRetailerFilter }
    private val checkboxView: ImageView by lazy { binding.retailerCheckbox }
    private val nameView: TextView by lazy { binding.retailerName }

    //region private

    private fun onRetailerItemClicked(
        searchFilterListener: SearchFilterListener,
        retailerItem: SearchFiltersItem.RetailerItem,
        view: View
    ) = searchFilterListener.onRetailerItemSelected(retailerItem)

    //endregion

    fun fill(retailerItem: SearchFiltersItem.RetailerItem, searchFilterListener: SearchFilterListener) {

        nameView.text = retailerItem.retailer.name
        // The image only mirrors isChecked and a tap does not flip it here, so the row changes
        // only after the item is rebound with a new flag.
        val checkboxOnOffDrawable = if (retailerItem.isChecked) {
            R.drawable.icon_checkbox_on
        } else {
            R.drawable.icon_checkbox_off
        }
        checkboxView.setImageResource(checkboxOnOffDrawable)

        // The whole row, not just the checkbox, is the tap target.
        layoutView.setOnClickListener { view ->
            onRetailerItemClicked(searchFilterListener, retailerItem, view)
        }
    }
}
