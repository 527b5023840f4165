/*
 * Returns the sponsored badge text view from the nested sponsored badge layout, for lazy use by
 * the holder.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import android.widget.TextView

import it.jalvatia.android.databinding.ItemSearchGibBinding

internal class SponsoredBadgeSupplier(private val binding: ItemSearchGibBinding) : () -> TextView {

    override fun invoke(): TextView {
        return binding.sponsoredBadgeLayout.sponsoredBadge
    }

}
