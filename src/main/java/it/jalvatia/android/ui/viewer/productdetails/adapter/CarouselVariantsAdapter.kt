/*
 * Shows a product's variants from a list that updateItems replaces wholesale. Each bind hands the
 * holder the variant, the host RecyclerView, the index of the selected variant, and a tap action
 * that reports the variant together with this carousel's source.
 */
package it.jalvatia.android.ui.viewer.productdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemProductDetailVariantItemBinding
import it.jalvatia.android.ui.viewer.productdetails.listener.VariantItemListener
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.model.VariantListSource
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsVariantItemViewHolder

/**
 * The horizontal carousel of a product's variants, in the preview or in the details list. A tap on
 * a variant goes to the listener with the source of this carousel.
 */
class CarouselVariantsAdapter(
    private val source: VariantListSource,
    private val recyclerView: RecyclerView,
    private val variantItemListener: VariantItemListener,
) : RecyclerView.Adapter<ProductDetailsVariantItemViewHolder>() {

    private var items: List<ProductDetailItem.Variant> = emptyList()

    fun updateItems(variants: List<ProductDetailItem.Variant>) {
        items = variants
        // The whole carousel is redrawn, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDetailsVariantItemViewHolder =
        ProductDetailsVariantItemViewHolder(
            ItemProductDetailVariantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            source
        )

    override fun onBindViewHolder(holder: ProductDetailsVariantItemViewHolder, position: Int) {
        val variant = items[position]
        // The selected index is recomputed on every bind. With the third variant selected it is 2,
        // and with none selected indexOfFirst gives -1.
        holder.fill(variant, recyclerView, items.indexOfFirst { it.selected }) {
            variantItemListener.onVariantSelected(variant, source)
        }
    }

    override fun getItemCount(): Int = items.size
}
