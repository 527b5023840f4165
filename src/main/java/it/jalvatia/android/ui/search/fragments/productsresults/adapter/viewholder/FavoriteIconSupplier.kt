/*
 * Resolves the favorite icon from the favorite layout nested inside the image layout of the search
 * result item binding.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import android.widget.ImageView

import it.jalvatia.android.databinding.ItemSearchGibBinding

internal class FavoriteIconSupplier(private val binding: ItemSearchGibBinding) : () -> ImageView {

    override fun invoke(): ImageView {
        return binding.gibImageLayout.favoriteLayout.favoriteIcon
    }

}
