/*
 * Returns the icon view inside the nested retailer logo layout of the search result item binding,
 * resolved lazily.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import android.widget.ImageView

import it.jalvatia.android.databinding.ItemSearchGibBinding

internal class RetailerLogoIconSupplier(private val binding: ItemSearchGibBinding) : () -> ImageView {

    override fun invoke(): ImageView {
        return binding.retailerLogo.icon
    }

}
