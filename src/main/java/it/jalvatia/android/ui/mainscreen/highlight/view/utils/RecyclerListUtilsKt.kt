package it.jalvatia.android.ui.mainscreen.highlight.view.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import it.jalvatia.android.ui.common.decorations.BoxCtaDecoration
import it.jalvatia.android.ui.common.decorations.CardItemDecoration
import it.jalvatia.android.ui.common.decorations.CarouselOfFlyersDecoration
import it.jalvatia.android.ui.common.decorations.CarouselOfProductsDecoration
import it.jalvatia.android.ui.common.decorations.CarouselOfStoriesDecoration
import it.jalvatia.android.ui.common.decorations.DominationCarouselAddonDecoration
import it.jalvatia.android.ui.common.decorations.HighlightFooterCategoryDecoration
import it.jalvatia.android.ui.common.layouts.DCRecyclerView
import it.jalvatia.android.ui.mainscreen.adapter.GridAdapter
import it.jalvatia.android.ui.mainscreen.adapter.GridSpanSizeLookup
import it.jalvatia.android.ui.mainscreen.adapter.calculateGridColumns
import it.jalvatia.android.ui.mainscreen.adapter.createGridLayoutManager

/**
 * Configures and returns a `GridLayoutManager` for the `GridAdapter`.
 *
 * @param context The `Context` used to calculate grid columns.
 * @param safeAdapter The `GridAdapter` to provide span count logic.
 * @return Configured `GridLayoutManager`.
 */
fun setUpGridLayoutManager(context: Context, safeAdapter: GridAdapter) : GridLayoutManager {
    val gridLayoutManager = createGridLayoutManager(context)
    // When the RecyclerView detaches from the window, its children go back into the view pool
    // instead of staying attached to the layout manager.
    gridLayoutManager.recycleChildrenOnDetach = true
    // The span count must match the column count of the grid built above, or the span sizes from
    // the adapter would not add up to full rows.
    val spanCount = calculateGridColumns(context.resources)
    // The span size of each position is taken from the adapter, so full-width items and grid cells
    // can share the same grid.
    gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(spanCount, safeAdapter::getSpanSize)
    return gridLayoutManager
}

/**
 * Configures the `DCRecyclerView` with layout manager, adapter, and item decorations.
 *
 * @param gridLayoutManager The `GridLayoutManager` to control layout.
 * @param safeAdapter The `GridAdapter` to populate the RecyclerView.
 * @param context The `Context` used for resources and decorations.
 */
fun DCRecyclerView.setUpRecyclerView(gridLayoutManager: GridLayoutManager, safeAdapter: GridAdapter, context: Context){
    // Adapter changes do not resize the RecyclerView itself, so it can skip a full re-layout of
    // its parent on each update.
    setHasFixedSize(true)
    layoutManager = gridLayoutManager
    adapter = safeAdapter
    // DominationCarouselAddonDecoration gets this RecyclerView as well as the context.
    setDecorations(
        CardItemDecoration(context),
        CarouselOfProductsDecoration(context),
        CarouselOfFlyersDecoration(context),
        BoxCtaDecoration(context),
        CarouselOfStoriesDecoration(context),
        HighlightFooterCategoryDecoration(context),
        DominationCarouselAddonDecoration(context, this)
    )
}
