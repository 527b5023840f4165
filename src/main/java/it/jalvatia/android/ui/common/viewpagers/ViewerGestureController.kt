/*
 * Detects a leftward drag on the last page of a ViewPager2 and reports it through
 * CrossellEvolutionSwipeEventBus. setUpGestureListener attaches an item touch listener to the
 * pager's inner RecyclerView, and each event that listener sees goes through handleTouch.
 * handleTouch records the X of ACTION_DOWN on the last page. On each later ACTION_MOVE there, it
 * notifies when the finger is more than 100 px left of that point. The listener only watches
 * events and never consumes them.
 */
package it.jalvatia.android.ui.common.viewpagers

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import it.jalvatia.android.ui.viewer.crossell.crossellevolution.CrossellEvolutionSwipeEventBus
import kotlinx.coroutines.FlowPreview
import timber.log.Timber

@FlowPreview
class ViewerGestureController(
    private val viewPager: ViewPager2
) {

    /**
     * X of the last ACTION_DOWN seen on the last page. It is kept between events so that MOVE can
     * measure the drag.
     */
    private var initialX = 0F

    private fun handleTouch(event: MotionEvent) {
        // touches are ignored while user input is disabled
        if (viewPager.isUserInputEnabled) {
            // Recording runs before the check, so a DOWN is stored before any MOVE compares
            // against it. Exceptions are logged instead of breaking touch handling.
            try {
                setUpInitialXCoordinate(event)
                notifyCrossellEvolutionEventBusIfPageEndSwipe(event)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun notifyCrossellEvolutionEventBusIfPageEndSwipe(event: MotionEvent) {
        if (isAtLastPage() && event.action == MotionEvent.ACTION_MOVE &&
            isSwipeLeftGreaterThan100(event)
        ) {
            with(CrossellEvolutionSwipeEventBus) { viewPager.notifyCrossellEvolutionSwipe() }
        }
    }

    /**
     * With initialX 500 and event.x 350 the difference is -150, so this returns true.
     */
    private fun isSwipeLeftGreaterThan100(event: MotionEvent) =
        event.x - initialX < -100F

    private fun setUpInitialXCoordinate(event: MotionEvent) {
        if (isAtLastPage() && event.action == MotionEvent.ACTION_DOWN) {
            initialX = event.x
        }
    }

    private fun isAtLastPage() =
        viewPager.adapter != null && viewPager.currentItem == viewPager.adapter!!.itemCount - 1

    private fun attachTouchListener(recyclerView: RecyclerView) {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                handleTouch(event)
                // Returning false lets the RecyclerView keep scrolling normally.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
                handleTouch(event)
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    /**
     * Adds a touch listener to the first child of the [ViewPager2], when that child is a
     * [RecyclerView], so that swipes past the last page can be detected.
     */
    fun setUpGestureListener() {
        val child = viewPager.getChildAt(0)
        if (child is RecyclerView) {
            attachTouchListener(child)
        }
    }

    companion object

}
