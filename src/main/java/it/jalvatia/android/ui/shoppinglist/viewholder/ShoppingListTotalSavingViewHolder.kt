/*
 * Binds the overall totals row of the shopping list: the list total and the total saving, each
 * formatted for a country by tryToFormatByLocale. fill calls one binder per amount, and the two
 * are independent, so either can be hidden alone. An amount is shown only when it is positive and
 * formats to a non-null string; otherwise its view or container is set to GONE.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.melretec.core.Country

import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemShoppingListTotalSavingBinding
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListTotalPrices
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.ext.tryToFormatByLocale

class ShoppingListTotalSavingViewHolder(
    itemBinding: ItemShoppingListTotalSavingBinding,
    val country: Country? = getCountryManager().getCurrentCountry()
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val totalListLazy = lazy { itemBinding.totalList }
    private val totalList by totalListLazy

    private val savingTotalLazy = lazy { itemBinding.savingTotal }
    private val savingTotal by savingTotalLazy

    private val containerTotalSavingLazy = lazy { itemBinding.containerTotalSaving }
    private val containerTotalSaving by containerTotalSavingLazy


    fun fill(shoppingListTotalPrices: ShoppingListTotalPrices) {
        bindTotalList(shoppingListTotalPrices)
        bindSavingTotal(shoppingListTotalPrices)
    }


    private fun bindTotalList(shoppingListTotalPrices: ShoppingListTotalPrices) {
        // takeIf maps 0 or a negative total to null, as does a failed format. Both fall through to
        // the run block, so a total of 0 hides the view while 20.0 is formatted and displayed.
        shoppingListTotalPrices.totalList
            .takeIf { it > 0 }
            ?.let { shoppingListTotalPrices.totalList.tryToFormatByLocale(country) }
            ?.let {
                // The total_flyer string resource also serves as the template for the whole list
                // total.
                totalList.text = totalList.context.getString(R.string.total_flyer, it)
                totalList.visibility = View.VISIBLE
            } ?: kotlin.run {
            totalList.visibility = View.GONE
        }
    }


    private fun bindSavingTotal(shoppingListTotalPrices: ShoppingListTotalPrices) {
        // Unlike the list total, the saving is set as plain text, and containerTotalSaving is
        // shown or hidden as a whole.
        shoppingListTotalPrices.totalSaving
            .takeIf { it > 0 }
            ?.let { shoppingListTotalPrices.totalSaving.tryToFormatByLocale(country) }
            ?.let {
                savingTotal.text = it
                containerTotalSaving.visibility = View.VISIBLE
            } ?: kotlin.run {
            containerTotalSaving.visibility = View.GONE
        }
    }

}
