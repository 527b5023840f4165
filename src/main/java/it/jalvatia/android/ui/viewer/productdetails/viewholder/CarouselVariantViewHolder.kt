/*
 * Shows a header with the number of variants above a horizontal list of those variants. The nested
 * RecyclerView, its horizontal LinearLayoutManager and a CarouselVariantsAdapter are wired
 * together once in init. Each fill call then only updates the header text and passes the new
 * variant list to that same adapter. The VariantItemListener given to the constructor is handed
 * straight to the adapter.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemProductDetailsVariantsListBinding
import it.jalvatia.android.ui.viewer.productdetails.adapter.CarouselVariantsAdapter
import it.jalvatia.android.ui.viewer.productdetails.listener.VariantItemListener
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.model.VariantListSource

/**
 * View holder for variants carousel list item
 */
internal class CarouselVariantViewHolder(
    itemBinding: ItemProductDetailsVariantsListBinding,
    variantItemListener: VariantItemListener,
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val headerText: TextView by lazy { itemBinding.variantListHeader }
    private val recyclerView: RecyclerView by lazy { itemBinding.layoutList.carouselVariantsList }

    /**
     * Created lazily on first access in init, using the EXPANDED source and the nested list it
     * will serve.
     */
    private val adapter by lazy {
        CarouselVariantsAdapter(
            VariantListSource.EXPANDED,
            recyclerView,
            variantItemListener,
        )
    }

    /**
     * Runs once per holder, so a recycled holder keeps its layout manager and adapter and only
     * receives new items through fill.
     */
    init {
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * Fills the view holder with given data
     */
    fun fill(variantsList: ProductDetailItem.VariantsList) {
        // The variant count is the format argument, so a list of 3 variants passes 3 into the
        // header string.
        headerText.text =
            headerText.context.getString(
                R.string.children_list_header,
                variantsList.flyerGibVariants.size
            )
        adapter.updateItems(variantsList.flyerGibVariants)
    }
}
