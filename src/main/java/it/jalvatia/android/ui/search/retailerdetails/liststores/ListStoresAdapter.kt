/*
 * Adapter for a list of stores shown in rows of ListStoreViewHolder. Every holder shares the same
 * Glide manager and click callback. A new non-empty list replaces the old one and refreshes the
 * whole list.
 */
package it.jalvatia.android.ui.search.retailerdetails.liststores

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.databinding.ItemStoreBottomSheetBinding
import it.jalvatia.android.retailer.contract.model.Store

class ListStoresAdapter(
     val clickListener: (Store) -> Unit,
     private val glide: RequestManager
) : RecyclerView.Adapter<ListStoreViewHolder>() {
    var stores: List<Store> = emptyList<Store>()
        set(value) {
            // An empty list is ignored, so once stores are set they can't be cleared this way, and
            // no refresh happens.
            if (value.isNotEmpty()) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun onBindViewHolder(holder: ListStoreViewHolder, position: Int) {
        // getOrNull turns a position outside the list into null, and fill then returns without
        // binding.
        holder.fill(stores.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListStoreViewHolder {
        val binding = ItemStoreBottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        // The holder is built with its default retailer lookup and distance handler.
        return ListStoreViewHolder(binding, glide, clickListener)
    }

    override fun getItemCount(): Int {
        return stores.size
    }
}
