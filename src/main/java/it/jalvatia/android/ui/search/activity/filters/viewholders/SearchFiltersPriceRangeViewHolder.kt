/*
 * Binds the price range row of the search filter list: two prefixed price fields for the minimum
 * and maximum, plus an error message. fill wires each field in a fixed order: addTextWatcher swaps
 * in a fresh change watcher, attachListener sets a PriceListener, then bindPrice sets the currency
 * prefix, the done-key handler and the text. The textWatchers map holds the watcher last added to
 * each field, so a recycled holder can remove it before adding the next one. The error message is
 * shown exactly when the item's isValid is false.
 */
package it.jalvatia.android.ui.search.activity.filters.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.melretec.core.getCurrency
import it.jalvatia.android.databinding.ItemSearchFilterPriceRangeBinding
import it.jalvatia.android.ui.common.customviews.edittext.prefixsuffix.PrefixSuffixEditText
import it.jalvatia.android.ui.search.activity.filters.listener.SearchFilterListener
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItem
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible

class SearchFiltersPriceRangeViewHolder(
    binding: ItemSearchFilterPriceRangeBinding
): RecyclerView.ViewHolder(binding.root) {

    private val minPrice by lazy {binding.minPrice}
    private val maxPrice by lazy {binding.maxPrice}
    private val rangeErrorMessage by lazy {binding.rangeErrorMessage}
    private val textWatchers = mutableMapOf<PrefixSuffixEditText, TextWatcher>()

    private fun addTextWatcher(
        editText: PrefixSuffixEditText,
        onPriceChange: (Editable?) -> Unit
    ): PrefixSuffixEditText {
        // Without this removal, every rebind would add one more watcher, and edits would also
        // reach callbacks built for earlier items.
        textWatchers.remove(editText)?.let { editText.removeTextChangedListener(it) }
        textWatchers[editText] = editText.doAfterTextChanged(onPriceChange)
        return editText
    }

    private fun bindPrice(
        editText: PrefixSuffixEditText,
        price: Double,
        searchFilterListener: SearchFilterListener
    ) {
        val currency = getCountryManager().getCurrentCountry()?.let { getCurrency(it) } ?: ""
        editText.setPrefix(currency)
        editText.setOnEditorActionListener({textView, id, keyEvent->onPriceEditorAction(searchFilterListener, textView, id, keyEvent)})

        // A negative price leaves the field blank, so -1.0 shows nothing and 12.5 shows 12.5.
        // Because fill adds the watcher before this call, setting the text here also runs the
        // change callback.
        editText.setText(if(price<0.0) {""} else price.toString(), TextView.BufferType.EDITABLE)
    }

    private fun onPriceEditorAction(
        searchFilterListener: SearchFilterListener,
        textView: TextView?,
        id: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        if(id==EditorInfo.IME_ACTION_DONE) {searchFilterListener.onFocusChange(false)}
        // Returning false leaves the action to the TextView's own handling after the listener has
        // been told about the done key.
        return false
    }

    fun fill(priceRange: SearchFiltersItem.PriceRange, searchFilterListener: SearchFilterListener){
        // Binding min and max price listener, with internal listener on item change
        bindPrice(
            editText = addTextWatcher(
                editText = minPrice,
                onPriceChange = MinPriceChangeCallback(searchFilterListener)
            ).attachListener(searchFilterListener),
            price = priceRange.min,
            searchFilterListener=searchFilterListener
        )

        bindPrice(
            editText = addTextWatcher(
                editText = maxPrice,
                onPriceChange = MaxPriceChangeCallback(searchFilterListener)
            ).attachListener(searchFilterListener),
            price = priceRange.max,
            searchFilterListener=searchFilterListener
        )

        if (priceRange.isValid) rangeErrorMessage.gone()
        else rangeErrorMessage.visible()
    }

    private fun PrefixSuffixEditText.attachListener(
        searchFilterListener: SearchFilterListener
    ): PrefixSuffixEditText {
        this.setListener(PriceListener(searchFilterListener))
        return this
    }
}
