package it.jalvatia.android.ui.map

/**
 * A fragment that handles back itself before its host does; returns true when it consumed it.
 */
interface OnBackPressed {
    fun onBackPressed(): Boolean
}
