/*
 * Holds the rows handed in by updateItems and draws each one through a
 * PreferredRetailerViewHolder. Every holder gets the shared listener and Glide request manager
 * when it is created, so taps and cover loading go back to the adapter's owner.
 */
package it.jalvatia.android.ui.preferredretailers.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.databinding.ItemPreferredRetailerBinding
import it.jalvatia.android.ui.preferredretailers.PreferredRetailerItem
import it.jalvatia.android.ui.preferredretailers.viewholder.PreferredRetailerViewHolder

/**
 * The list of preferred retailers, one row per retailer with its flyers.
 */
class PreferredRetailersAdapter(
    private val listener: PreferredRetailerListener,
    private val glide: RequestManager
) : RecyclerView.Adapter<PreferredRetailerViewHolder>() {

    private var items: List<PreferredRetailerItem> = emptyList()

    fun updateItems(newItems: List<PreferredRetailerItem>) {
        items = newItems
        // Rebinds every row because no diff against the previous list is computed, so passing an
        // unchanged list still redraws them all.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferredRetailerViewHolder =
        PreferredRetailerViewHolder(
            ItemPreferredRetailerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener,
            glide
        )

    override fun onBindViewHolder(holder: PreferredRetailerViewHolder, position: Int) {
        holder.fill(items[position])
    }

    override fun getItemCount(): Int = items.size
}
