package it.jalvatia.android.ui.flyergibs

/**
 * Implemented by the screen that hosts a list of products: told the title its toolbar shows.
 */
interface UpdateTitle {
    fun onUpdateToolbarTitle(title: String)
}
