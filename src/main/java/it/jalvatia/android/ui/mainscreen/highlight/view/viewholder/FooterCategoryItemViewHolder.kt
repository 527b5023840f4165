/*
 * Binds one footer category into a row with a name and a remote icon. The icon's tint from
 * icon_not_selected_color is set once when the holder is built. Each fill call then rewires the
 * click and reloads the icon, so recycled holders show the new category.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view.viewholder

import android.graphics.PorterDuff
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.databinding.ItemCategoryFooterBinding
import it.jalvatia.android.ui.common.adapters.recycler.category.getIconUrl
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter.ResourceListener
import it.jalvatia.android.ui.common.customviews.niw.DynamicImageView
import it.jalvatia.android.utils.ext.visible

class FooterCategoryItemViewHolder(private val itemViewBinding: ItemCategoryFooterBinding) :
    RecyclerView.ViewHolder(itemViewBinding.root) {

    private val nameView: TextView by lazy(itemViewBinding::categoryName)
    private val iconView: DynamicImageView by lazy(itemViewBinding::categoryIcon)

    init {
        // Init style
        with(iconView) {
            // SRC_ATOP keeps the icon's alpha and replaces its colours with the tint, once per
            // holder rather than on every bind.
            setColorFilter(ContextCompat.getColor(context, R.color.icon_not_selected_color), PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun fill(category: Category, listener: ResourceListener) {
        // The listener is set on every bind, so a recycled holder reports the category it now
        // shows, not an earlier one.
        itemView.setOnClickListener { listener.onClick(category) }

        nameView.text = category.name

        // Visibility is restored on each bind, and the star drawable stands in both while loading
        // and when loading fails.
        iconView.visible()
        iconView.apply {
            setPlaceholder(R.drawable.icon_full_star)
            setPlaceholderError(R.drawable.icon_full_star)
            loadImage(category.getIconUrl())
        }
    }
}
