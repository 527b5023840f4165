/*
 * Returns the sale percentage badge, found inside the item's nested image layout, as a lazy view
 * initializer.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import android.widget.TextView

import it.jalvatia.android.databinding.ItemSearchGibBinding

internal class PercentageViewSupplier(private val binding: ItemSearchGibBinding) : () -> TextView {

    override fun invoke(): TextView {
        return binding.gibImageLayout.itemProductPercentage
    }

}
