/*
 * Single-method contract deciding whether the next-brochure button shows at a page index.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

fun interface NextBrochureButtonVisibility {
    fun isVisibleAt(pageIndex: Int): Boolean
}
