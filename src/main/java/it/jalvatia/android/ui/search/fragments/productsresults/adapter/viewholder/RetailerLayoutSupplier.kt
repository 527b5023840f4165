/*
 * Supplies the constraint layout that groups the retailer logo and name, so the holder can show or
 * hide them together.
 */
package it.jalvatia.android.ui.search.fragments.productsresults.adapter.viewholder

import androidx.constraintlayout.widget.ConstraintLayout

import it.jalvatia.android.databinding.ItemSearchGibBinding

internal class RetailerLayoutSupplier(private val binding: ItemSearchGibBinding) : () -> ConstraintLayout {

    override fun invoke(): ConstraintLayout {
        return binding.retailerLayout
    }

}
