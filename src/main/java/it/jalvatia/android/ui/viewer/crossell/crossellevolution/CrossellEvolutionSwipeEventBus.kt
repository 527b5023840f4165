package it.jalvatia.android.ui.viewer.crossell.crossellevolution

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * A singleton event bus for managing swipe events in the crossell evolution feature.
 *
 * This object provides a shared flow to emit and collect swipe events with debounce functionality.
 *
 */
@FlowPreview
object CrossellEvolutionSwipeEventBus {
    /**
     * Mutable shared flow for emitting swipe events.
     */
    private val swipeEventFlow = MutableSharedFlow<Unit>()

    /**
     * Flow of debounced swipe events.
     */
    val crossellEvolutionSwipeEvent: Flow<Unit> = swipeEventFlow
        .asSharedFlow()
        .debounce(500)

    /**
     * Notifies a swipe event by launching a coroutine on the lifecycle scope of the receiver view.
     */
    fun View.notifyCrossellEvolutionSwipe() {
        // findViewTreeLifecycleOwner returns null when no lifecycle owner is set in the view tree
        // (for example, a detached view); the swipe is then dropped.
        val viewLifecycleOwner = findViewTreeLifecycleOwner()
        viewLifecycleOwner?.lifecycleScope?.launch {
            // The flow has no replay or buffer, so emit waits for current collectors. With no
            // collector the event is lost. Cancelling the owner's scope drops a pending emit.
            swipeEventFlow.emit(Unit)
        }
    }
}
