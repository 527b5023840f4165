/*
 * Binds a shared brand row by showing the brand's name and making a tap anywhere on the row run
 * the given callback.
 */
package it.jalvatia.android.ui.search.adapter.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.data.model.sharedbrand.SharedBrand
import it.jalvatia.android.databinding.ItemSearchSharedBrandBinding

/**
 * [RecyclerView.ViewHolder] for a shared brand.
 * This has a form of a label
 *
 */
class SearchSharedBrandViewHolder(binding: ItemSearchSharedBrandBinding) : RecyclerView.ViewHolder(binding.root) {

    private val nameView: TextView by lazy { binding.brandName }

    fun fill(sharedBrand: SharedBrand, clickListener: () -> Unit) {
        // Set on every bind, so a recycled row drops the previous brand's callback.
        itemView.setOnClickListener { clickListener.invoke() }
        nameView.text = sharedBrand.name
    }
}
