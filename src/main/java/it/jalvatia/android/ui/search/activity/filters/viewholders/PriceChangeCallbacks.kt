package it.jalvatia.android.ui.search.activity.filters.viewholders

import android.text.Editable
import android.view.View
import it.jalvatia.android.ui.search.activity.filters.listener.SearchFilterListener
import it.jalvatia.android.utils.ext.tryToGetDouble

/**
 * The text of a price field as a price; an empty field or a text that is not a number is no bound
 * (-1.0).
 */
private fun Editable?.toPrice(): Double = this?.toString().tryToGetDouble() ?: -1.0

/**
 * Passes the typed minimum price on to the listener.
 */
internal class MinPriceChangeCallback(private val searchFilterListener: SearchFilterListener) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        searchFilterListener.onMinPriceChanged(editable.toPrice())
    }
}

/**
 * Passes the typed maximum price on to the listener.
 */
internal class MaxPriceChangeCallback(private val searchFilterListener: SearchFilterListener) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        searchFilterListener.onMaxPriceChanged(editable.toPrice())
    }
}

/**
 * Passes the focus changes of a price field on to the listener.
 */
internal class PriceListener(private val searchFilterListener: SearchFilterListener) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        searchFilterListener.onFocusChange(hasFocus)
    }
}
