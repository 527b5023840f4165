/*
 * Staggered grid whose smoothScrollToPosition runs a LinearSmoothScroller at a fixed pace set by
 * millisecondsPerInch and adjusted for screen density.
 */
package it.jalvatia.android.ui.common.adapters.recycler

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A staggered grid whose smooth scrolls move at [millisecondsPerInch], like
 * SpeedyLinearLayoutManager does for single rows.
 */
class StaggeredGridLayoutManagerWrapper(
    spanCount: Int,
    orientation: Int,
    private val millisecondsPerInch: Float
) : StaggeredGridLayoutManager(spanCount, orientation) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Gives milliseconds per pixel. For example, 50 ms per inch on a 400 dpi screen gives
            // 0.125 ms per pixel, so a smaller value scrolls faster.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisecondsPerInch / displayMetrics.densityDpi
        }
        // The target is set before starting, because startSmoothScroll moves the list toward the
        // scroller's target position.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
