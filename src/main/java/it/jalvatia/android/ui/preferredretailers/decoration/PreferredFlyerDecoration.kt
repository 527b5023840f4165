package it.jalvatia.android.ui.preferredretailers.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R

/**
 * Spacing of the horizontal flyer list: the side margin before the first cover and after the
 * last, the spacing between covers.
 */
class PreferredFlyerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val sideMargin = context.resources.getDimensionPixelSize(R.dimen.preferred_flyer_side_margin)
    private val spacing = context.resources.getDimensionPixelSize(R.dimen.preferred_flyer_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) sideMargin else spacing / 2
        outRect.right = if (position == last) sideMargin else spacing / 2
    }
}
