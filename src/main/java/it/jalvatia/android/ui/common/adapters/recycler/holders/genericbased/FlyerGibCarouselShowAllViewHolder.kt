package it.jalvatia.android.ui.common.adapters.recycler.holders.genericbased

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.addon.contract.model.CarouselOfProducts
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter

/**
 * The last cell of a product carousel: a tap opens all the products of the carousel.
 */
class FlyerGibCarouselShowAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun fill(carouselOfProducts: CarouselOfProducts, listener: ComposedBaseAdapter.ResourceListener?) {
        itemView.setOnClickListener { listener?.onClick(carouselOfProducts) }
    }
}
