package it.jalvatia.android.ui.common.adapters.recycler

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grid layout the app's lists use, with [spanCount] columns.
 */
class GridLayoutManagerWrapper(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
