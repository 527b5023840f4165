package it.jalvatia.android.data.model.interfaces

/**
 * Implemented by the screen that hosts the viewer: told the number of the page now shown.
 */
interface UpdateViewerPage {
    fun onUpdatePage(page: Int)
}
