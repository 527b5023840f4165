package it.jalvatia.android.ui.viewer.admob

/**
 * Shows the viewer's bottom banner in its container.
 */
interface AdController {
    fun load(state: BannerState.Loaded)
    fun destroy()
}
