/*
 * Resolves the product image view, nested in the item's image layout, for lazy use by the search
 * results holder.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import android.widget.ImageView

import it.jalvatia.android.databinding.ItemSearchGibBinding

internal class ProductImageSupplier(private val binding: ItemSearchGibBinding) : () -> ImageView {

    override fun invoke(): ImageView {
        return binding.gibImageLayout.productImage
    }

}
