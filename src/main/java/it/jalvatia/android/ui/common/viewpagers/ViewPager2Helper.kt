package it.jalvatia.android.ui.common.viewpagers

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.FlowPreview

/**
 * Sets up the viewer's pager: a swipe past its last page is reported to the cross-sell, through
 * [ViewerGestureController].
 */
@OptIn(FlowPreview::class)
class ViewPager2Helper(viewPager: ViewPager2) {

    private val gestureController = ViewerGestureController(viewPager)

    /**
     * Call once the pager's adapter is set.
     */
    fun setup() {
        gestureController.setUpGestureListener()
    }
}
