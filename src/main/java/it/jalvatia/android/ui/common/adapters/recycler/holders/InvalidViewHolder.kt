package it.jalvatia.android.ui.common.adapters.recycler.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the empty cell shown for an item whose type the adapter does not know.
 */
class InvalidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
