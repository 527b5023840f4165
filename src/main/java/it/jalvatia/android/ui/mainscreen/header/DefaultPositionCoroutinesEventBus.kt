package it.jalvatia.android.ui.mainscreen.header

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Whether the banner asking to share the position should be shown. DefaultPositionController
 * posts it; the last value is replayed to a screen that starts observing later.
 */
object DefaultPositionCoroutinesEventBus {

    private val defaultPositionBannerShow = MutableSharedFlow<Boolean>(replay = 1)

    suspend fun updateDefaultPositionBannerShow(show: Boolean) {
        defaultPositionBannerShow.emit(show)
    }

    fun observeDefaultPositionBannerShow(): Flow<Boolean> =
        defaultPositionBannerShow.asSharedFlow()
}
