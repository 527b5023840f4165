/*
 * Binds the totals row for flyer items: the flyer list total and the saving on it, each formatted
 * for a country by tryToFormatByLocale. fill runs two independent binders, so one value can show
 * while the other is hidden. Each value is shown only when it is positive and the formatter
 * returns non-null; otherwise its view is set to GONE. The country is read once, when the holder
 * is built, unless one is passed in.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.melretec.core.Country

import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemShoppingListTotalFlyerSavingBinding
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListFlyerTotalPrices
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.ext.tryToFormatByLocale

class ShoppingListTotalFlyerSavingViewHolder(
    itemBinding: ItemShoppingListTotalFlyerSavingBinding,
    val country: Country? = getCountryManager().getCurrentCountry()
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val totalFlyerLazy = lazy { itemBinding.totalFlyer }
    private val totalFlyer by totalFlyerLazy

    private val totalSavingContainerLazy = lazy { itemBinding.totalSavingContainer }
    private val totalSavingContainer by totalSavingContainerLazy

    private val totalSavingValueLazy = lazy { itemBinding.totalSavingValue }
    private val totalSavingValue by totalSavingValueLazy


    fun fill(shoppingListTotalFlyerSaving: ShoppingListFlyerTotalPrices) {
        bindTotalFlyer(shoppingListTotalFlyerSaving)
        bindTotalSaving(shoppingListTotalFlyerSaving)
    }


    private fun bindTotalFlyer(shoppingListTotalFlyerSaving: ShoppingListFlyerTotalPrices) {
        // takeIf turns a zero or negative total into null, and a null from tryToFormatByLocale has
        // the same effect. Either case reaches the run block, so a total of 0 hides the view while
        // 12.5 is formatted and shown.
        shoppingListTotalFlyerSaving.totalFlyerList
            .takeIf { it > 0 }
            ?.let { shoppingListTotalFlyerSaving.totalFlyerList.tryToFormatByLocale(country) }
            ?.let {
                // The formatted amount fills the placeholder of the total_flyer string. The
                // context comes from totalSavingValue, another view of the same binding.
                totalFlyer.text = totalSavingValue.context.getString(R.string.total_flyer, it)
                totalFlyer.visibility = View.VISIBLE
            } ?: kotlin.run {
            totalFlyer.visibility = View.GONE
        }
    }


    /**
     * The saving is written without a template, and visibility is set on totalSavingContainer, so
     * the whole container hides or shows together with the value.
     */
    private fun bindTotalSaving(shoppingListTotalFlyerSaving: ShoppingListFlyerTotalPrices) {
        shoppingListTotalFlyerSaving.totalFlyerSaving
            .takeIf { it > 0 }
            ?.let { shoppingListTotalFlyerSaving.totalFlyerSaving.tryToFormatByLocale(country) }
            ?.let {
                totalSavingValue.text = it
                totalSavingContainer.visibility = View.VISIBLE
            } ?: kotlin.run {
            totalSavingContainer.visibility = View.GONE
        }
    }

}
