/*
 * Shows one retailer's flyers. updateItems swaps in a new list and redraws every row, each row is
 * inflated with the shared Glide request manager, and each bind hands the holder its flyer and the
 * row listener.
 */
package it.jalvatia.android.ui.preferredretailers.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.databinding.ItemPreferredFlyerBinding
import it.jalvatia.android.ui.preferredretailers.viewholder.PreferredFlyerViewHolder
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The horizontal list of one preferred retailer's flyers.
 */
class PreferredFlyersAdapter(
    private val listener: PreferredRetailerListener,
    private val glide: RequestManager
) : RecyclerView.Adapter<PreferredFlyerViewHolder>() {

    private var flyers: List<Flyer> = emptyList()

    fun updateItems(newFlyers: List<Flyer>) {
        flyers = newFlyers
        // No diff is computed, so every visible row is rebound, and an empty list leaves zero
        // rows.
        notifyDataSetChanged()
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferredFlyerViewHolder =
        PreferredFlyerViewHolder(
            ItemPreferredFlyerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            glide
        )

    override fun onBindViewHolder(holder: PreferredFlyerViewHolder, position: Int) {
        // position stays below flyers.size, the count reported by getItemCount.
        holder.fill(flyers[position], listener)
    }

    override fun getItemCount(): Int = flyers.size
}
