package it.jalvatia.android.ui.viewer.viewerfragment.view

/**
 * What the current page allows in the viewer toolbar.
 */
enum class PageActionState {
    CLIPPING_ENABLE,
    CLIPPING_DISABLE,
}
