/*
 * A ViewPager whose swiping can be switched off, and which reports a leftward drag on its last
 * page through CrossellEvolutionSwipeEventBus. Both touch overrides pass each event to handleTouch
 * before delegating to ViewPager. handleTouch stores the X of ACTION_DOWN on the last page and
 * notifies on an ACTION_MOVE more than 100 px to its left. While swipeEnabled is false, both
 * overrides return false without passing events on. Any setCurrentItem call turns swiping back on.
 */
package it.jalvatia.android.ui.common.viewpagers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import it.jalvatia.android.ui.viewer.crossell.crossellevolution.CrossellEvolutionSwipeEventBus
import kotlinx.coroutines.FlowPreview
import timber.log.Timber

@FlowPreview
class ViewerViewPager : ViewPager {

    private var initialX = 0F
    /**
     * Set to false only through setSwipeEnabled; set back to true by either setCurrentItem
     * overload.
     */
    private var swipeEnabled = true

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private fun handleTouch(event: MotionEvent) {
        setInitXValueIfNeeded(event)
        notifyCrossellEvolutionEventBusIfPageEndSwipe(event)
    }

    private fun notifyCrossellEvolutionEventBusIfPageEndSwipe(event: MotionEvent) {
        if (isAtLastPage() && event.action == MotionEvent.ACTION_MOVE) {
            val diff = event.x - initialX
            if (isSwipeLeftGreaterThan100(diff)) {
                with(CrossellEvolutionSwipeEventBus) { this@ViewerViewPager.notifyCrossellEvolutionSwipe() }
            }
        }
    }

    private fun setInitXValueIfNeeded(event: MotionEvent) {
        if (isAtLastPage() && event.action == MotionEvent.ACTION_DOWN) {
            initialX = event.x
        }
    }

    /**
     * If the framework's drawing-order lookup throws, the error is logged and index 0 is returned,
     * so the draw pass does not crash.
     */
    override fun getChildDrawingOrder(childCount: Int, index: Int): Int =
        try {
            super.getChildDrawingOrder(childCount, index)
        } catch (e: Exception) {
            Timber.e(e)
            0
        }


    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (swipeEnabled) {
            try {
                handleTouch(event)
                return super.onInterceptTouchEvent(event)
            } catch (e: Exception) {
                Timber.e(e)
                return false
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (swipeEnabled) {
            try {
                handleTouch(event)
                return super.onTouchEvent(event)
            } catch (e: Exception) {
                Timber.e(e)
                return false
            }
        }
        return false
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item)
        setSwipeEnabled(true)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
        setSwipeEnabled(true)
    }

    private fun isAtLastPage() = adapter != null && currentItem == adapter!!.count - 1

    /**
     * The Int constant is widened to Float, so a diff of -150 passes and -80 does not.
     */
    private fun isSwipeLeftGreaterThan100(diff: Float) = diff < MIN_SWIPE_LEFT

    fun setSwipeEnabled(enabled: Boolean) {
        this.swipeEnabled = enabled
    }

    companion object {
        private const val MIN_SWIPE_LEFT = -100
    }

}
