/*
 * Returns the distance text view from the search result item binding, for use as a lazy
 * initializer in the view holder.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import android.widget.TextView

import it.jalvatia.android.databinding.ItemSearchGibBinding

internal class DistanceViewSupplier(private val binding: ItemSearchGibBinding) : () -> TextView {

    override fun invoke(): TextView {
        return binding.distance
    }

}
