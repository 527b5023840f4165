/*
 * Binds the sort-order row of the search filter list as a RadioGroup whose buttons are built in
 * code. Each fill clears the group and adds one RadioButton per OrderType constant, in declaration
 * order, styled by configureButton and checked when it equals the item's orderTypeChecked.
 * Clicking a button reports its OrderType to SearchFilterListener.onOrderItemSelected. The holder
 * keeps no selection state beyond the views in the group.
 */
package it.jalvatia.android.ui.search.activity.filters.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemSearchFilterOrderGroupBinding
import it.jalvatia.android.ui.search.activity.filters.listener.SearchFilterListener
import it.jalvatia.android.ui.search.activity.filters.models.OrderType
import it.jalvatia.android.ui.search.activity.filters.models.SearchFiltersItem

class SearchFiltersOrderGroupViewHolder(
    binding: ItemSearchFilterOrderGroupBinding
): RecyclerView.ViewHolder(binding.root) {

    private val orderGroup by lazy {binding.orderGroup}

    /**
     * Builds the tint for the radio circle. The state lists are matched in order, so an unchecked
     * button takes icon_not_selected_color and a checked one takes icon_color.
     */
    private fun createTintList(context: Context): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.icon_not_selected_color),
            ContextCompat.getColor(context, R.color.icon_color)
        )
        return ColorStateList(states, colors)
    }

    private fun configureButton(
        radioButton: RadioButton,
        index: Int,
        orderType: OrderType,
                                isCheckedType: Boolean,
        searchFilterListener: SearchFilterListener
    ) {
        // The constant's position becomes the view id, so the buttons in one group get ids 0, 1, 2
        // and so on, which the RadioGroup uses to tell its children apart when it tracks the
        // checked one.
        radioButton.id = index
        radioButton.isChecked = isCheckedType
        radioButton.setTextAppearance(R.style.TextAppearance_Body1)
        radioButton.typeface = ResourcesCompat.getFont(radioButton.context, R.font.primary_regular)
        val defaultSize = radioButton.textSize
        val padding = radioButton.context.resources.getDimensionPixelSize(R.dimen.default_margin)
        val paddingVertical = radioButton.context.resources.getDimensionPixelSize(R.dimen.button_padding_vertical)
        radioButton.setPadding(padding, paddingVertical, padding, paddingVertical)
        radioButton.setOnClickListener({onOrderItemClick(searchFilterListener, orderType, it)})
        radioButton.buttonTintList = createTintList(radioButton.context)
        radioButton.setText(orderType.label)
    }

    private fun onOrderItemClick(
        searchFilterListener: SearchFilterListener,
        orderType: OrderType,
        it: View?
    ) {
        searchFilterListener.onOrderItemSelected(orderType)
    }

    fun fill(orderGroup: SearchFiltersItem.OrderGroup, searchFilterListener: SearchFilterListener) {
        // Expecting a parent layout of <RadioGroup>
        val parent = this.orderGroup.context
        // Clearing first keeps a recycled holder from stacking a second set of buttons on top of
        // the ones from its last bind.
        this.orderGroup.removeAllViews()

        OrderType.values().toList().forEachIndexed { index, orderType ->
            val isCheckedType = orderType==orderGroup.orderTypeChecked
            val button = RadioButton(parent)
            configureButton(orderType = orderType, index = index, radioButton = button, isCheckedType = isCheckedType, searchFilterListener = searchFilterListener)
            val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            this.orderGroup.addView(button, params)
        }
    }
}
