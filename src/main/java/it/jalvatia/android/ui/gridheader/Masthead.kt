package it.jalvatia.android.ui.gridheader

import android.content.Context

/**
 * The banner shown above a grid; [Empty] when the screen has none.
 */
interface Masthead {

    /**
     * Starts loading the banner; the [MastheadLoadCallback] it was made with hears the result.
     */
    fun load(context: Context)

    fun destroy()

    object Empty : Masthead {
        override fun load(context: Context) {}

        override fun destroy() {}
    }
}
