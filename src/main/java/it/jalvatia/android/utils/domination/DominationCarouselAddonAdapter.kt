/*
 * Backs the domination carousel pager with one page per PageDomination entry, handing the shared
 * Glide RequestManager and both listeners to every view holder it creates. Binding just forwards
 * the entry at the given position to fill, and the item count follows the list's size as given.
 */
package it.jalvatia.android.utils.domination

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.addon.contract.model.PageDomination
import it.jalvatia.android.databinding.ItemDominationCarouselPageBinding
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter

class DominationCarouselAddonAdapter(
    private val pagesList: List<PageDomination>,
    private val glide: RequestManager,
    private val listener: ComposedBaseAdapter.ResourceListener,
    private val onDominationInteractionListener: DominationListener
) : RecyclerView.Adapter<DominationCarouselAddonPageViewHolder>() {

    override fun onBindViewHolder(
        holderAddon: DominationCarouselAddonPageViewHolder,
        position: Int
    ) {
        holderAddon.fill(pagesList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DominationCarouselAddonPageViewHolder {
        return DominationCarouselAddonPageViewHolder(
            ItemDominationCarouselPageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener, glide, onDominationInteractionListener
        )
    }

    override fun getItemCount(): Int = pagesList.size
}
