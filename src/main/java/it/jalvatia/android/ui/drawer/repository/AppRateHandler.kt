package it.jalvatia.android.ui.drawer.repository

/**
 * The "rate the app" item of the side drawer.
 */
interface AppRateHandler {

    /**
     * Whether the drawer shows the item.
     */
    fun isEnabled(): Boolean
}
