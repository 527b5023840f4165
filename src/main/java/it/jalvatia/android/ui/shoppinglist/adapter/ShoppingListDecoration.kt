/*
 * Adds side padding to every shopping-list row and a top gap before each header or flyer header,
 * except one at the very top. It reads the row type from the adapter's items.
 */
package it.jalvatia.android.ui.shoppinglist.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R

/**
 * Spacing of the shopping list: side margins on every row and a gap above each section header, so
 * the sections stand apart.
 */
class ShoppingListDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val sideOffset = context.resources.getDimensionPixelSize(R.dimen.shopping_list_side_offset)
    private val sectionOffset = context.resources.getDimensionPixelSize(R.dimen.shopping_list_section_offset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter as? ShoppingListAdapter ?: return
        val item = adapter.items.getOrNull(position) ?: return
        val top = when (item.itemType) {
            // For example, a header at position 0 gets no gap above it, and one at position 3 gets
            // sectionOffset.
            ItemViewType.HEADER, ItemViewType.FLYER_HEADER -> if (position > 0) sectionOffset else 0
            else -> 0
        }
        outRect.set(sideOffset, top, sideOffset, 0)
    }
}
