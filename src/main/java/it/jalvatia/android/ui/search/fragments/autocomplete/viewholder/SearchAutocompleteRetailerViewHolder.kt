package it.jalvatia.android.ui.search.fragments.autocomplete.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ItemSearchRetailerBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.utils.search.highlightForSearch
import kotlin.text.Regex

/** Retailer view holder for Autocomplete. */
class SearchAutocompleteRetailerViewHolder(
    binding: ItemSearchRetailerBinding,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(binding.root) {

    private val nameView: TextView by lazy {
        binding.searchName
    }

    /**
     * The icon sits inside the nested searchIcon binding rather than directly in this layout.
     */
    private val iconView: ImageView by lazy {
        binding.searchIcon.icon
    }

    private fun bindName(queryRegex: Regex?, retailer: Retailer) {
        // Check if a regex is available or not. If it is not, just set the text.
        // Otherwise, use the regex to highlight groups of characters.
        if (queryRegex == null) {
            // Just set the name as text.
            nameView.text = retailer.name
        } else {
            // Use the regular expression to highlight portions of the retailer's name.
            // Use buffer type SPANNABLE to make TextView manage the spans.
            val highlighted = retailer.name.highlightForSearch(queryRegex)
            nameView.setText(highlighted, TextView.BufferType.SPANNABLE)
        }
    }

    /** Notify that the view has been tapped. */
    private fun dispatchClick(clickListener: () -> Unit, view: View) {
        clickListener()
    }

    /**
     * The value returned by Glide's into() is not used, and this annotation silences the lint
     * check for that.
     */
    @SuppressLint("CheckResult")
    fun fill(retailer: Retailer, queryRegex: Regex?, clickListener: () -> Unit) {

        // An empty name clears the listener, the name and the icon and returns, so the cell
        // shows nothing of the retailer it showed before.
        if (retailer.name.isEmpty()) {
            itemView.setOnClickListener(null)
            nameView.text = ""
            glide.clear(iconView)
            iconView.setImageResource(R.drawable.icon_siri_placeholder)
            return
        }
        itemView.setOnClickListener { view -> dispatchClick(clickListener, view) }
        bindName(queryRegex, retailer)
        // The placeholder shows until the image from the retailer endpoint has loaded. The request
        // is made with the RequestManager passed in, so it is tied to that manager's lifecycle.
        glide.load(DCApiHelper.getEndpointForRetailerImage(retailer))
            .placeholder(R.drawable.icon_siri_placeholder)
            .into(iconView)
    }
}
