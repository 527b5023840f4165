package it.jalvatia.android.ui.common.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import timber.log.Timber

/**
 * ItemDecoration of the categories footer at the end of the highlight list (type 36): it runs past
 * the list's side padding to both edges and is spaced from the item above by the card margin.
 */
class HighlightFooterCategoryDecoration(context: Context) : BaseGridDecoration(context.resources) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        try {
            val adapter = parent.adapter ?: return
            val pos = parent.getChildPositionOrNull(view) ?: return
            if (adapter.getItemViewType(pos) == CATEGORIES_FOOTER) {
                outRect.apply {
                    left = -parent.paddingLeft
                    top = cardMargin
                    right = -parent.paddingRight
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private companion object {
        const val CATEGORIES_FOOTER = 36
    }
}
