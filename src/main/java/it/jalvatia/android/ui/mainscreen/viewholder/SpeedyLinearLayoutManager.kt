/*
 * Makes a linear list's smooth scrolls run at a set physical pace: each call builds a new scroller
 * whose speed comes from millisecondsPerInch and the screen density.
 */
package it.jalvatia.android.ui.mainscreen.viewholder

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager whose smooth scrolls take [millisecondsPerInch] per inch.
 */
class SpeedyLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val millisecondsPerInch: Float
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // This returns milliseconds per pixel. At 50 ms per inch, 160 dpi gives 0.3125 and 480
            // dpi about 0.104, so an inch takes 50 ms on both screens.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisecondsPerInch / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
