/*
 * Supplies the separator view that bindSponsored shows or hides together with the sponsored badge.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import android.view.View

import it.jalvatia.android.databinding.ItemSearchGibBinding

internal class SponsoredSeparatorSupplier(private val binding: ItemSearchGibBinding) : () -> View {

    override fun invoke(): View {
        return binding.sponsoredSeparator
    }

}
