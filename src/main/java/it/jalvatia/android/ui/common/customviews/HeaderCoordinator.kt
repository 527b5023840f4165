/*
 * Stacks HeaderViews above a RecyclerView and slides them away as the list scrolls. A placeholder
 * decoration reserves the summed header heights at the top of the list. Per-header height and
 * visibility flows write into parallel arrays that layoutHeaders reads. Call addHeadersInOrder
 * before attach, because attach starts collectors only for headers already set.
 */
package it.jalvatia.android.ui.common.customviews

import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.ui.common.decorations.HeaderPlaceholderDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * This class is responsible for adding fixed headers to a RecyclerView.
 * It will get notified when user scrolls and lay out the matching [HeaderView]s accordingly.
 */
class HeaderCoordinator private constructor(
    private val recyclerView: RecyclerView,
    private val scope: CoroutineScope?
) {
    private var visibilityJob: Job? = null
    private var heightJob: Job? = null
    /**
     * Holds the height and visibility collectors for every header, so detach can cancel them all.
     */
    private val collectorJobs = mutableListOf<Job>()

    private var totalHeight = 0
    private var scrollY = 0

    private val placeholderDecoration = HeaderPlaceholderDecoration()

    /**
     * These arrays are indexed by header position. savedOffsets holds the scroll position from
     * which a hidden header's slide range is measured.
     */
    private var heights = intArrayOf()
    private var offsets = intArrayOf()
    private var visible = booleanArrayOf()
    private var savedOffsets = intArrayOf()

    private var headerViews: Array<out HeaderView> = arrayOf()

    /**
     * Every array is replaced with zeros, so heights and visibility stay at zero and false until
     * the flows emit again.
     */
    private fun setHeaders(value: Array<out HeaderView>) {
        val size = value.size
        heights = IntArray(size)
        offsets = IntArray(size)
        visible = BooleanArray(size)
        savedOffsets = IntArray(size)
        headerViews = value
    }

    private fun onScrollPosition(value: Int) {
        val scrollY = value.takeIf { it > 0 } ?: recyclerView.scrollY

        // A hidden header's saved position follows scrollY down but never up, so it keeps the
        // lowest scroll position seen since hiding.
        headerViews.indices.forEach { index ->
            if (!visible[index] && (savedOffsets[index] > scrollY))
                savedOffsets[index] = scrollY
        }

        this.scrollY = scrollY
    }

    private fun updateTotalHeight() {
        totalHeight = heights.sum()

        if (placeholderDecoration.headerHeight != totalHeight) {
            placeholderDecoration.headerHeight = totalHeight
            recyclerView.invalidateItemDecorations()
        }
    }

    private fun layoutHeaders(scrollOffset: Int) {
        var dy: Int = scrollOffset

        // Passes repeat while scroll delta remains and some header moved, so a delta larger than
        // one header's range is spread over several headers.
        do {
            var isSwapping = false
            var lastBottom = 0

            headerViews.forEachIndexed { index, header ->
                val height = heights[index]
                val savedOffset = savedOffsets[index]
                var currentOffset = offsets[index]
                // For example, height 100, savedOffset 500 and scrollY 650 give -50, which caps
                // the offset at -50. At scrollY 550 the result is 50, and the cap stays 0.
                val visibleHeight = height + savedOffset - scrollY
                val newOffsetInRange = (currentOffset - dy).coerceIn(-height, visibleHeight.coerceIn(-height, 0))

                // about to swap
                if (!isSwapping && !visible[index] && lastBottom + newOffsetInRange != lastBottom + currentOffset) {
                    // For example, offset 0 clamped to -30 with dy 50 leaves dy 20 for the next
                    // pass.
                    dy -= currentOffset - newOffsetInRange
                    isSwapping = true

                    currentOffset = newOffsetInRange.also { offsets[index] = it }
                }

                val top = lastBottom + currentOffset
                val invisible = currentOffset <= -height

                header.updateVerticalOffset(top, invisible)

                // The next header starts right below the part of this one still on screen.
                lastBottom += currentOffset + height
            }
        } while (dy != 0 && isSwapping)
    }

    /**
     * layoutHeaders receives the actual change in scrollY, which differs from dy when
     * onScrollPosition falls back to the view's scrollY.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val oldScrollY = scrollY
            onScrollPosition(scrollY + dy)
            layoutHeaders(scrollY - oldScrollY)
        }
    }

    private class VisibilityEmitter(private val coordinator: HeaderCoordinator, private val index: Int) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            coordinator.visible[index] = value
            // Hiding records the current scroll as the point that the header's slide range is
            // measured from.
            if (!value) coordinator.savedOffsets[index] = coordinator.scrollY
        }
    }

    private class HeightEmitter(private val coordinator: HeaderCoordinator, private val index: Int) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            coordinator.heights[index] = value
            coordinator.updateTotalHeight()
            // A height change relayouts with a zero delta so the headers below shift to the new
            // size.
            coordinator.layoutHeaders(0)
        }
    }

    fun addHeadersInOrder(vararg headers: HeaderView): HeaderCoordinator {
        setHeaders(headers)
        updateTotalHeight()
        layoutHeaders(0)

        return this
    }

    fun attach() {
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addPlaceholderDecoration(placeholderDecoration)

        headerViews.forEachIndexed { index, header ->
            visibilityJob = scope?.launch(block = { header.visibilityFlow.collect(VisibilityEmitter(this@HeaderCoordinator, index)) })?.also { collectorJobs += it }
            heightJob = scope?.launch(block = { header.heightFlow.collect(HeightEmitter(this@HeaderCoordinator, index)) })?.also { collectorJobs += it }
        }
    }

    fun detach() {
        visibilityJob?.cancel()
        heightJob?.cancel()
        collectorJobs.forEach { it.cancel() }
        collectorJobs.clear()
        recyclerView.removeItemDecoration(placeholderDecoration)
        recyclerView.removeOnScrollListener(scrollListener)
    }

    companion object {
        @JvmStatic
        fun coordinates(recyclerView: RecyclerView, coroutineScope: CoroutineScope?): HeaderCoordinator = HeaderCoordinator(recyclerView, coroutineScope)
    }
}
