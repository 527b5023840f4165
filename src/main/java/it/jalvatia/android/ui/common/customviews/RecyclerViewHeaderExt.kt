package it.jalvatia.android.ui.common.customviews

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the decoration that leaves room for the headers before the list's other decorations, so
 * their offsets are measured from below the headers. Adding it again does not duplicate it.
 */
fun RecyclerView.addPlaceholderDecoration(decoration: RecyclerView.ItemDecoration) {
    removeItemDecoration(decoration)
    addItemDecoration(decoration, 0)
}
