/*
 * Binds a search section header by setting its label and showing a tappable action view only when
 * the item asks for one; tapping that action runs the supplied callback.
 */
package it.jalvatia.android.ui.search.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemSearchInitHeaderBinding
import it.jalvatia.android.ui.search.repository.SearchItem

/**
 * [RecyclerView.ViewHolder] for screen initialization.
 * This has a form of a label with an optional action
 *
 */
class SearchHeaderViewHolder(binding: ItemSearchInitHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    private val labelView: TextView by lazy { binding.searchInitHeader }
    private val actionView: TextView by lazy { binding.searchInitHeaderAction }


    fun fill(configuration: SearchItem.Header,
             clickListener: (() -> Unit)) {
        labelView.setText(configuration.label)
        // A recycled holder may still show the action and hold an earlier item's listener, so both
        // are cleared before the flag is checked again.
        hideView(actionView) // reset actionView in recycled views
        if (configuration.withAction) {
            actionView.visibility = View.VISIBLE
            actionView.setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    /**
     * Uses GONE so the hidden action takes no space, and drops its listener so it cannot fire
     * while hidden.
     */
    private fun hideView(view: TextView) {
        with(view) {
            visibility = View.GONE
            setOnClickListener(null)
        }
    }
}
