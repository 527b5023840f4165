/*
 * Turns a product's detail sections, sorted by sectionPosition, into a flat list of rows and binds
 * each row to its holder. updateResources and setAttributesExpanded rebuild the rows and redraw
 * everything, while setDescriptionExpanded and setFavoriteButtonAction only rebind the rows of the
 * layouts they affect. The expansion flags and the favorite action start from the state provider
 * and are read at bind time. Taps reach the listeners the host sets, and the shared ExoPlayer is
 * paused or released from the lifecycle calls.
 */
package it.jalvatia.android.ui.viewer.productdetails.adapter

import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.SimpleExoPlayer
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemProductDetailButtonsBinding
import it.jalvatia.android.databinding.ItemProductDetailDescriptionBinding
import it.jalvatia.android.databinding.ItemProductDetailDescriptionHeaderBinding
import it.jalvatia.android.databinding.ItemProductDetailDisclaimerBinding
import it.jalvatia.android.databinding.ItemProductDetailExpirationBinding
import it.jalvatia.android.databinding.ItemProductDetailHeaderBinding
import it.jalvatia.android.databinding.ItemProductDetailImageBinding
import it.jalvatia.android.databinding.ItemProductDetailMoreInfoBinding
import it.jalvatia.android.databinding.ItemProductDetailSectionTitleBinding
import it.jalvatia.android.databinding.ItemProductDetailStoreDetailsBinding
import it.jalvatia.android.databinding.ItemProductDetailStoreMapBinding
import it.jalvatia.android.databinding.ItemProductDetailTechnicalDataSheetHeaderBinding
import it.jalvatia.android.databinding.ItemProductDetailTechnicalDataSheetRowBinding
import it.jalvatia.android.databinding.ItemProductDetailsVariantsListBinding
import it.jalvatia.android.ui.viewer.productdetails.listener.ProductDetailsStateProvider
import it.jalvatia.android.ui.viewer.productdetails.listener.VariantItemListener
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetail
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.FavoriteButtonAction
import it.jalvatia.android.ui.viewer.productdetails.viewholder.CarouselVariantViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsButtonsViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsDescriptionHeaderViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsDescriptionViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsDisclaimerViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsExpirationViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsHeaderViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsImageViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsMoreInfoViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsStoreDetailsViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsStoreMapViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsTechnicalDataSheetHeaderViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsTechnicalDataSheetRowViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsVideoViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.SectionTitleViewLazy
import it.jalvatia.android.ui.viewer.shared.lifecycleobserver.ProductsLifecycleObserver

/**
 * The expanded product details list. Each section of the list becomes one or more rows, whose view
 * type is the layout of the row: the description gets a header row, the technical data sheet a
 * header row and its rows only while expanded, the store details a section title, and a disclaimer
 * closes the list.
 */
class ProductDetailsAdapter(
    private val lifecycleObserver: ProductsLifecycleObserver,
    private val glide: RequestManager,
    private val exoPlayer: SimpleExoPlayer,
    private val audioManager: AudioManager?,
    private val variantItemListener: VariantItemListener,
    stateProvider: ProductDetailsStateProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One row is one adapter position, and viewType is a layout id that picks the holder. item is
     * null for the description header, technical data sheet header, section title and disclaimer
     * rows. title is set only on section titles, and indexInSection only on technical data sheet
     * rows.
     */
    private class Row(
        val viewType: Int,
        val item: ProductDetail? = null,
        @StringRes val title: Int = 0,
        val indexInSection: Int = 0
    )

    private class SectionTitleViewHolder(binding: ItemProductDetailSectionTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Calling titleView() yields the view the title string is set on.
         */
        private val titleView = SectionTitleViewLazy(binding)

        fun fill(@StringRes title: Int) {
            titleView().setText(title)
        }
    }

    /**
     * Sections are kept in display order. rows is derived from them and must be rebuilt whenever
     * they or attributesExpanded change, because adapter positions index rows.
     */
    private var items: List<ProductDetail> = emptyList()
    private var rows: List<Row> = emptyList()

    /**
     * The initial states are read once from the provider; later changes arrive only through the
     * setters.
     */
    private var attributesExpanded = stateProvider.isAttributesExpanded
    private var descriptionExpanded = stateProvider.isDescriptionExpanded
    private var favoriteButtonAction = stateProvider.favoriteButtonAction

    /**
     * Until the host sets these listeners, taps on the matching views do nothing.
     */
    private var clickListener: ((View, List<ProductDetail>) -> Unit)? = null
    private var storeAddressClickListener: ((ProductDetailItem.StoreDetails) -> Unit)? = null
    private var moreInfoClickListener: ((String) -> Unit)? = null

    /**
     * Every tap of a row goes to the click listener with the current sections.
     */
    private val rowClickListener = View.OnClickListener { view ->
        clickListener?.invoke(view, items)
    }

    fun setClickListener(listener: (View, List<ProductDetail>) -> Unit) {
        clickListener = listener
    }

    fun setStoreAddressClickListener(listener: (ProductDetailItem.StoreDetails) -> Unit) {
        storeAddressClickListener = listener
    }

    fun setMoreInfoClickListener(listener: (String) -> Unit) {
        moreInfoClickListener = listener
    }

    fun updateResources(productDetails: List<ProductDetail>) {
        // Sorting here fixes the section order whatever order the caller passes.
        items = productDetails.sortedBy { it.sectionPosition }
        rebuildRows()
    }

    fun setAttributesExpanded(expanded: Boolean) {
        // The guard skips a full redraw when the state is unchanged.
        if (attributesExpanded != expanded) {
            attributesExpanded = expanded
            // Expanding or collapsing adds or removes technical data sheet rows, so positions
            // shift and the rows must be rebuilt.
            rebuildRows()
        }
    }

    fun setDescriptionExpanded(expanded: Boolean) {
        if (descriptionExpanded != expanded) {
            descriptionExpanded = expanded
            // The row count stays the same, so only the description header and body are rebound to
            // show the new state.
            notifyRowsChanged(R.layout.item_product_detail_description_header, R.layout.item_product_detail_description)
        }
    }

    fun setFavoriteButtonAction(action: FavoriteButtonAction) {
        if (favoriteButtonAction != action) {
            favoriteButtonAction = action
            // Only the buttons row shows the favorite action.
            notifyRowsChanged(R.layout.item_product_detail_buttons)
        }
    }

    fun onCollapsed() {
        // Playback pauses here on collapse and in onBecomeInvisibleToUser. The player itself is
        // released only in onDestroy.
        exoPlayer.pause()
    }

    fun onExpanded() = Unit

    fun onBecomeVisibleToUser() = Unit

    fun onBecomeInvisibleToUser() {
        exoPlayer.pause()
    }

    fun onDestroy() {
        // This releases the player that every video holder shares, so video rows should not be
        // bound after this call.
        exoPlayer.release()
    }

    private fun notifyRowsChanged(vararg viewTypes: Int) {
        // Scans all rows and notifies each position whose layout is among the given ones; an empty
        // row list notifies nothing.
        rows.forEachIndexed { index, row ->
            if (row.viewType in viewTypes) notifyItemChanged(index)
        }
    }

    private fun rebuildRows() {
        val newRows = mutableListOf<Row>()
        // Counts the technical data sheet sections seen so far, including ones hidden while
        // collapsed. The header is therefore added once, before the first of them, and each shown
        // row keeps its place in the section.
        var technicalRowIndex = 0
        items.forEach { item ->
            when (item) {
                is ProductDetailItem.Image -> newRows += Row(R.layout.item_product_detail_image, item)
                is ProductDetailItem.Header -> newRows += Row(R.layout.item_product_detail_header, item)
                is ProductDetailItem.Expiration -> newRows += Row(R.layout.item_product_detail_expiration, item)
                is ProductDetailItem.VariantsList -> if (item.flyerGibVariants.isNotEmpty()) {
                    newRows += Row(R.layout.item_product_details_variants_list, item)
                }
                is ProductDetailItem.Video -> newRows += Row(R.layout.item_product_detail_video, item)
                is ProductDetailItem.ButtonSection -> newRows += Row(R.layout.item_product_detail_buttons, item)
                is ProductDetailItem.Description -> {
                    // The header row carries no item; the body row that follows holds the
                    // description.
                    newRows += Row(R.layout.item_product_detail_description_header)
                    newRows += Row(R.layout.item_product_detail_description, item)
                }
                is ProductDetailItem.TechnicalDataSheetRow -> {
                    if (technicalRowIndex == 0) {
                        newRows += Row(R.layout.item_product_detail_technical_data_sheet_header)
                    }
                    if (attributesExpanded) {
                        // With two technical sections, the collapsed state gives only the header,
                        // and the expanded state gives the header plus rows with indexInSection 0
                        // and 1.
                        newRows += Row(R.layout.item_product_detail_technical_data_sheet_row, item, indexInSection = technicalRowIndex)
                    }
                    technicalRowIndex++
                }
                is ProductDetailItem.StoreDetails -> {
                    // Store details are preceded by a section title row that carries only the
                    // string resource.
                    newRows += Row(R.layout.item_product_detail_section_title, title = R.string.product_details_store_section_title)
                    newRows += Row(R.layout.item_product_detail_store_details, item)
                }
                is ProductDetailItem.StoreMap -> newRows += Row(R.layout.item_product_detail_store_map, item)
                is ProductDetailItem.MoreInfo -> newRows += Row(R.layout.item_product_detail_more_info, item)
            }
        }
        // The disclaimer closes a non-empty list, and no sections give zero rows. For example,
        // Header, Description and StoreDetails yield header, description header, description,
        // section title, store details and disclaimer: six rows.
        if (newRows.isNotEmpty()) {
            newRows += Row(R.layout.item_product_detail_disclaimer)
        }
        rows = newRows
        // The row count and order may change anywhere, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can switch on it.
     */
    override fun getItemViewType(position: Int): Int = rows[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each layout id that rebuildRows uses maps to exactly one holder; any other value throws.
        return when (viewType) {
            R.layout.item_product_detail_image ->
                ProductDetailsImageViewHolder(ItemProductDetailImageBinding.inflate(inflater, parent, false), glide)
            R.layout.item_product_detail_header ->
                ProductDetailsHeaderViewHolder(ItemProductDetailHeaderBinding.inflate(inflater, parent, false))
            R.layout.item_product_detail_expiration ->
                ProductDetailsExpirationViewHolder(ItemProductDetailExpirationBinding.inflate(inflater, parent, false))
            R.layout.item_product_details_variants_list ->
                CarouselVariantViewHolder(
                    ItemProductDetailsVariantsListBinding.inflate(inflater, parent, false),
                    variantItemListener
                )
            // The video holder gets the plain inflated view and the adapter's single ExoPlayer.
            R.layout.item_product_detail_video ->
                ProductDetailsVideoViewHolder(inflater.inflate(viewType, parent, false), exoPlayer)
            R.layout.item_product_detail_buttons ->
                ProductDetailsButtonsViewHolder(ItemProductDetailButtonsBinding.inflate(inflater, parent, false))
            R.layout.item_product_detail_description_header ->
                ProductDetailsDescriptionHeaderViewHolder(
                    ItemProductDetailDescriptionHeaderBinding.inflate(inflater, parent, false)
                )
            R.layout.item_product_detail_description ->
                ProductDetailsDescriptionViewHolder(ItemProductDetailDescriptionBinding.inflate(inflater, parent, false))
            R.layout.item_product_detail_technical_data_sheet_header ->
                ProductDetailsTechnicalDataSheetHeaderViewHolder(
                    ItemProductDetailTechnicalDataSheetHeaderBinding.inflate(inflater, parent, false)
                )
            R.layout.item_product_detail_technical_data_sheet_row ->
                ProductDetailsTechnicalDataSheetRowViewHolder(
                    ItemProductDetailTechnicalDataSheetRowBinding.inflate(inflater, parent, false)
                )
            R.layout.item_product_detail_section_title ->
                SectionTitleViewHolder(ItemProductDetailSectionTitleBinding.inflate(inflater, parent, false))
            R.layout.item_product_detail_store_details ->
                ProductDetailsStoreDetailsViewHolder(ItemProductDetailStoreDetailsBinding.inflate(inflater, parent, false))
            // The map holder receives the lifecycle observer as well as Glide.
            R.layout.item_product_detail_store_map ->
                ProductDetailsStoreMapViewHolder(
                    ItemProductDetailStoreMapBinding.inflate(inflater, parent, false),
                    lifecycleObserver,
                    glide
                )
            R.layout.item_product_detail_more_info ->
                ProductDetailsMoreInfoViewHolder(ItemProductDetailMoreInfoBinding.inflate(inflater, parent, false))
            R.layout.item_product_detail_disclaimer ->
                ProductDetailsDisclaimerViewHolder(ItemProductDetailDisclaimerBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are matched by type, and each cast relies on rebuildRows pairing that layout
        // with that section type.
        val row = rows[position]
        val item = row.item
        // In the store details callback, a null argument is ignored and never reaches the address
        // listener.
        when (holder) {
            is ProductDetailsImageViewHolder -> holder.fill(item as ProductDetailItem.Image)
            is ProductDetailsHeaderViewHolder -> holder.fill(item as ProductDetailItem.Header)
            is ProductDetailsExpirationViewHolder -> holder.fill(item as ProductDetailItem.Expiration)
            is CarouselVariantViewHolder -> holder.fill(item as ProductDetailItem.VariantsList)
            is ProductDetailsVideoViewHolder -> holder.fill(item as ProductDetailItem.Video)
            is ProductDetailsButtonsViewHolder ->
                holder.fill(item as ProductDetailItem.ButtonSection, rowClickListener, favoriteButtonAction)
            is ProductDetailsDescriptionHeaderViewHolder -> holder.fill(rowClickListener, descriptionExpanded)
            is ProductDetailsDescriptionViewHolder ->
                holder.fill(item as ProductDetailItem.Description, rowClickListener, descriptionExpanded)
            is ProductDetailsTechnicalDataSheetHeaderViewHolder -> holder.fill(rowClickListener, attributesExpanded)
            is ProductDetailsTechnicalDataSheetRowViewHolder ->
                holder.fill(item as ProductDetailItem.TechnicalDataSheetRow, rowClickListener, row.indexInSection)
            is SectionTitleViewHolder -> holder.fill(row.title)
            is ProductDetailsStoreDetailsViewHolder ->
                holder.fill(item as ProductDetailItem.StoreDetails, rowClickListener) { storeDetails ->
                    storeDetails?.let { storeAddressClickListener?.invoke(it) }
                }
            is ProductDetailsStoreMapViewHolder -> {
                // Taps anywhere on the map row go to the shared row click listener.
                holder.itemView.setOnClickListener(rowClickListener)
                holder.updateMap(item as ProductDetailItem.StoreMap)
            }
            is ProductDetailsMoreInfoViewHolder ->
                holder.fill(item as ProductDetailItem.MoreInfo) { phone -> moreInfoClickListener?.invoke(phone) }
            is ProductDetailsDisclaimerViewHolder -> holder.fill()
        }
    }
}
