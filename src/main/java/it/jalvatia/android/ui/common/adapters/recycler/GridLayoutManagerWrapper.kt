package it.jalvatia.android.ui.common.adapters.recycler

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grid layout the app's lists use, with [spanCount] columns. Its vertical scroll can be turned
 * off (a list inside a collapsed bottom sheet).
 */
class GridLayoutManagerWrapper(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
