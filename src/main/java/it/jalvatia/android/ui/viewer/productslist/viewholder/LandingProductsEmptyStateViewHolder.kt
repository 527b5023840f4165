/*
 * Shows the no-products message, with its text picked from why the list is empty.
 */
package it.jalvatia.android.ui.viewer.productslist.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.ui.viewer.productslist.viewmodel.TypeEmptyState

/**
 * The message shown in place of the products when there are none.
 */
class LandingProductsEmptyStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once per holder; the !! throws at construction if the layout lacks this view.
     */
    private val message: TextView = view.findViewById<TextView>(R.id.landing_products_empty_message)!!

    fun fill(typeEmptyState: TypeEmptyState) {
        message.setText(
            when (typeEmptyState) {
                TypeEmptyState.NO_ITEMS -> R.string.landing_products_empty_no_items
                TypeEmptyState.NO_SEARCH_RESULTS -> R.string.landing_products_empty_no_results
            }
        )
    }
}
