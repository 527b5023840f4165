package it.jalvatia.android.ui.search.retailerdetails.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.FlyerEasyBuyHeader
import it.jalvatia.android.databinding.ItemFlyerEasybuyHeaderBinding

/**
 * The header row above the easy-buy flyers of a retailer page.
 */
class FlyerEasyBuyHeaderViewHolder(
    itemBinding: ItemFlyerEasybuyHeaderBinding
) : RecyclerView.ViewHolder(itemBinding.root) {
    private val titleView: TextView by lazy {
        itemBinding.itemFlyerEasybuyHeaderTitle
    }

    /**
     * The header carries no data: only its fixed title is shown.
     */
    @Suppress("UNUSED_PARAMETER")
    fun fill(header: FlyerEasyBuyHeader) {
        titleView.setText(R.string.uihome_easybuy_header)
    }
}
