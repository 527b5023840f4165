package it.jalvatia.android.ui.mainscreen.bus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Whether MainActivity's toolbar shows a tab's own title (true) or the location header (false).
 */
object ToolbarEventBus {

    private val showCustomTitle = MutableSharedFlow<Boolean>(replay = 1)

    val showCustomTitleFlow: SharedFlow<Boolean> = showCustomTitle.asSharedFlow()

    suspend fun showCustomTitle(show: Boolean) {
        showCustomTitle.emit(show)
    }
}
