/*
 * Lists story groups in a horizontal carousel, all with one layout. setCarouselData replaces the
 * list and redraws it. Each bind stamps the group with its position and fills the holder, with the
 * adapter as click target. onClick turns the tapped view back into a position and passes that
 * group to listener, and holders implementing DetachListener are notified when they leave the
 * window.
 */
package it.jalvatia.android.ui.mainscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.addon.contract.model.CarouselOfStoryGroupsData
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroup
import it.jalvatia.android.databinding.ItemStoryGroupBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.mainscreen.viewholder.StoryGroupViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.listener.DetachListener
import it.jalvatia.android.utils.ext.getChildPositionOrNull

class CarouselOfStoryGroupsAdapter(
    private val glide: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {


    private var listOfStoryGroups: List<StoryGroup> = emptyList()

    var listener: ComposedBaseAdapter.ResourceListener? = null

    /**
     * viewType is ignored: getItemViewType is not overridden, and every item uses
     * StoryGroupViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StoryGroupViewHolder(ItemStoryGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false),glide)

    }

    fun setCarouselData(carouselData : CarouselOfStoryGroupsData) {
        listOfStoryGroups = carouselData.listOfStoryGroups
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound rather than throwing.
        val holder = viewHolder as? StoryGroupViewHolder ?: return
        // The shared StoryGroup object is stamped with its current position before filling, and
        // each later bind overwrites it.
        holder.fill(listOfStoryGroups[position].apply { positionInCarousel = position },this)

    }

    override fun getItemCount(): Int {
        return listOfStoryGroups.size
    }

    override fun onClick(view: View) {
        // The clicked view must be a direct child of the RecyclerView for this cast; null and -1
        // positions are skipped.
        val position = (view.parent as RecyclerView).getChildPositionOrNull(view)
        if ((position != null) && (position != -1)) {
            val storyGroup = listOfStoryGroups[position]
            listener?.onClick(storyGroup)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when(holder) {
            is DetachListener -> holder.onViewDetached()
        }
    }

}
