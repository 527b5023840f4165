package it.jalvatia.android.ui.viewer.page.viewmodel

/**
 * Outcome of saving a screenshot of a flyer page to the shopping list: the saved item, ready for
 * the cut-out screen, or the error.
 */
sealed class StatusScreenshot {
    data class StorageCompleted(
        val itemId: Long,
        val flyerId: Int,
        val hasTag: Boolean,
        val isFromDeviceScreenshot: Boolean,
    ) : StatusScreenshot()

    data class StorageError(val error: Throwable) : StatusScreenshot()
}
