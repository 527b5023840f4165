package it.jalvatia.android.ui.viewer.productdetails.bus

import com.google.android.material.bottomsheet.BottomSheetBehavior
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetSlideStatus
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries the moves of the landing activity's bottom sheet to the product details shown in it.
 * The activity reports the sheet's states and slide offsets; nothing is replayed, so a product
 * details opened later starts from the status it was opened with.
 */
object ProductDetailsBottomSheetEventBus {

    private val statusFlow = MutableSharedFlow<BottomSheetStatus>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val slideStatusFlow = MutableSharedFlow<BottomSheetSlideStatus>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private var lastSlideOffset = 0f

    val bottomSheetStatus: Flow<BottomSheetStatus> = statusFlow

    val bottomSheetSlideStatus: Flow<BottomSheetSlideStatus> = slideStatusFlow

    /**
     * Takes a [BottomSheetBehavior] state; only the expanded and collapsed ones are passed on.
     */
    fun onBottomSheetStateChanged(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> statusFlow.tryEmit(BottomSheetStatus.EXPANDED)
            BottomSheetBehavior.STATE_COLLAPSED -> statusFlow.tryEmit(BottomSheetStatus.COLLAPSED)
        }
    }

    /**
     * Takes the slide offset of [BottomSheetBehavior.BottomSheetCallback.onSlide]: 0 collapsed,
     * 1 expanded, below 0 on the way to hidden.
     */
    fun onBottomSheetSlide(slideOffset: Float) {
        val status = when {
            slideOffset < 0f -> BottomSheetSlideStatus.FadeOut
            // At 0 the sheet is collapsed, also when it got there rising from hidden.
            slideOffset > 0f && slideOffset >= lastSlideOffset -> BottomSheetSlideStatus.Expanding(slideOffset)
            else -> BottomSheetSlideStatus.Collapsing(1f - slideOffset)
        }
        lastSlideOffset = slideOffset
        slideStatusFlow.tryEmit(status)
    }
}
