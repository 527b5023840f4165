/*
 * Returns the placeholder image view nested in the item's image layout, for use as a lazy
 * initializer in the view holder.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import android.widget.ImageView

import it.jalvatia.android.databinding.ItemSearchGibBinding

internal class FlyerGibPlaceholderSupplier(private val binding: ItemSearchGibBinding) : () -> ImageView {

    override fun invoke(): ImageView {
        return binding.gibImageLayout.flyerGibPlaceholder
    }

}
