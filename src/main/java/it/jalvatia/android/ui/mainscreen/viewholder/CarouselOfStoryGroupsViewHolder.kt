/*
 * Fills a row that shows story groups in a horizontal list. The layout manager and adapter are
 * attached once in init. Each fill only passes the listener and data to the adapter. The whole
 * item view is exposed as the view checked for viewability.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.addon.contract.model.CarouselOfStoryGroupsData
import it.jalvatia.android.databinding.ItemCarouselOfStoryGroupsBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.mainscreen.adapter.CarouselOfStoryGroupsAdapter
import it.jalvatia.android.utils.viewability.ViewableViewHolder

class CarouselOfStoryGroupsViewHolder(
    private val binding: ItemCarouselOfStoryGroupsBinding,
    glide: RequestManager,
) : RecyclerView.ViewHolder(binding.root), ViewableViewHolder {

    private val listView: RecyclerView by lazy { binding.storyGroupsList }
    /**
     * Although lazy, this is first read in init, so it is created during construction.
     */
    private val adapter: CarouselOfStoryGroupsAdapter by lazy { CarouselOfStoryGroupsAdapter(glide) }
    private val rootView: View = itemView

    init {
        listView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        listView.adapter = adapter
    }

    /**
     * The listener is assigned before the data, so items bound by setCarouselData use it.
     */
    fun fill(carouselData: CarouselOfStoryGroupsData, listener: ComposedBaseAdapter.ResourceListener) {
        adapter.listener = listener
        adapter.setCarouselData(carouselData)
    }

    override val viewableView: View get() = rootView
}
