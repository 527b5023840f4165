package it.jalvatia.android.ui.search.adapter.viewholder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.databinding.ItemSearchInitEmptyStateBinding
import it.jalvatia.android.ui.search.repository.SearchItem
import java.util.Locale

/**
 * [RecyclerView.ViewHolder] for the empty state of the search screen.
 * This has a form of a message and a submessage
 *
 */
class SearchEmptyStateViewHolder(binding: ItemSearchInitEmptyStateBinding) : RecyclerView.ViewHolder(binding.root) {

    private val messageView: TextView by lazy { binding.emptyStateMessage }
    private val submessageView: TextView by lazy { binding.emptyStateSubmessage }

    fun fill(configuration: SearchItem.EmptyState) {
        // The first label is a string resource used as a format pattern, with the query as its
        // argument. Locale.US keeps the formatting the same whatever the device locale is.
        messageView.text = String.format(Locale.US, messageView.context.getString(configuration.firstLabel), configuration.query)
        submessageView.text = submessageView.context.getString(configuration.secondLabel)
    }

}
