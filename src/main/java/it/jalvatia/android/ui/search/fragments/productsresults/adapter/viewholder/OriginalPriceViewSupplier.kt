package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import android.widget.TextView

import it.jalvatia.android.databinding.ItemSearchGibBinding

/**
 * Lazy initializer for the text view showing the original price.
 */
internal class OriginalPriceViewSupplier(private val binding: ItemSearchGibBinding) : () -> TextView {

    override fun invoke(): TextView {
        return binding.gibOriginalPrice
    }

}
