/*
 * Shows a horizontal list of nearest stores under a fixed title. `init` wires up the layout
 * manager, adapter and title once per holder. `fill` then sets the listener and passes the
 * carousel data to the adapter.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.CarouselOfStore
import it.jalvatia.android.databinding.ItemCarouselOfNearestStoresBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.mainscreen.adapter.CarouselOfNearestStoresAdapter

internal class CarouselOfNearestStoresViewHolder(private val binding: ItemCarouselOfNearestStoresBinding, glide: RequestManager): RecyclerView.ViewHolder(binding.root) {

    /**
     * These lazy properties are first read in `init`, so they are resolved when the holder is
     * constructed.
     */
    private val storesList: RecyclerView by lazy { binding.storesList }
    private val titleView: TextView by lazy { binding.carouselOfStoreTitle }
    private val adapter: CarouselOfNearestStoresAdapter by lazy { CarouselOfNearestStoresAdapter(glide) }

    init {
        storesList.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        storesList.adapter = adapter
        // The title comes from a string resource rather than from the carousel data, so it is the
        // same for every bind.
        titleView.text = titleView.context.resources.getString(R.string.carousel_of_store_title)
    }

    fun fill(carouselData: CarouselOfStore, listener: ComposedBaseAdapter.ResourceListener) {
        // The listener is set before the data, so the adapter already has the current listener
        // when the new data reaches it.
        adapter.listener = listener
        adapter.setCarouselData(carouselData)
    }
}
