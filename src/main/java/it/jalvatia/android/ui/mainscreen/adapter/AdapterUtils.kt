package it.jalvatia.android.ui.mainscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Inflate an item view based on the layout resource passed as parameter
 * This is a function with the exact goal to provide an alternative to [LayoutInflater] in Java
 *
 * @param resource - The layout file used to create the ViewHolder
 * @param parent - The parent view in which that listitem will be inserted
 * @return the view associated to the layout file
 */
fun inflate(@LayoutRes resource: Int, parent: ViewGroup): View {
    // attachToRoot is false, so the parent only supplies layout params; RecyclerView adds the view
    // itself, and attaching it here would fail.
    return LayoutInflater.from(parent.context).inflate(resource, parent, false)
}

/**
 * Returns the item view type of the adapter at the position after the position specified as a parameter
 *
 * @param position - the position of the current item
 * @return the item view type at the position position + 1 on the adapter
 */
fun RecyclerView.Adapter<*>?.getNextItemViewType(
    position: Int
): Int = getItemViewTypeAt(this, position + 1)

/**
 * Returns the item view type of the adapter at the position before the position specified as a parameter
 *
 * @param position - the position of the current item
 * @return the item view type at the position position - 1 on the adapter
 */
fun RecyclerView.Adapter<*>?.getPreviousItemViewType(
    position: Int
): Int = getItemViewTypeAt(this, position - 1)

/**
 * A null adapter or a position outside 0 until itemCount gives RecyclerView.INVALID_TYPE instead
 * of an exception. With 3 items, getNextItemViewType(2) checks position 3 and
 * getPreviousItemViewType(0) checks -1, and both give INVALID_TYPE.
 */
private fun getItemViewTypeAt(
    adapter: RecyclerView.Adapter<*>?,
    adapterPosition: Int
): Int {
    return if (adapter == null) {
        RecyclerView.INVALID_TYPE
    } else {
        val itemCount = adapter.itemCount
        if (adapterPosition < 0 || adapterPosition >= itemCount) {
            RecyclerView.INVALID_TYPE
        } else {
            adapter.getItemViewType(adapterPosition)
        }
    }
}
