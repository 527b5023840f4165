/*
 * Binds a carousel section header by copying its title into the header's text view.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import androidx.recyclerview.widget.RecyclerView

import it.jalvatia.android.addon.contract.model.SectionCarouselHeader
import it.jalvatia.android.databinding.ItemCarouselOfFlyerHeaderBinding

internal class SectionCarouselHeaderViewHolder(itemBinding: ItemCarouselOfFlyerHeaderBinding)
    : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Looked up from the binding on first access, then reused for every later fill.
     */
    private val titleView by lazy { itemBinding.itemCarouselName }

    fun fill(item: SectionCarouselHeader) {
        titleView.text = item.title
    }
}
