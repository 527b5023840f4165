package it.jalvatia.android.utils.ext

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Shows the view (VISIBLE), as a fade-in starts.
 */
fun View.showView() {
    visibility = View.VISIBLE
}

/**
 * Hides the view keeping its space (INVISIBLE), as a fade-out ends.
 */
fun View.hideView() {
    visibility = View.INVISIBLE
}
