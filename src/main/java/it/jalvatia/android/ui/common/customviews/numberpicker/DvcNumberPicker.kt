/*
 * Lays out a row of a minus button, a centred value label and a plus button, all created in code.
 * Both buttons go through changeQuantity, which enforces the floor and reports the change.
 * setQuantityValue clamps the value and redraws without calling the listener. quantity is the only
 * state, and the label is refreshed from it after every change.
 */
package it.jalvatia.android.ui.common.customviews.numberpicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A quantity chooser: minus, the value, plus. The value never goes below 1; each change made by
 * the user is reported to the listener, a value set from code is not.
 */
class DvcNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface NumberPickerListener {
        fun onQuantityChanged(quantity: Int)
    }

    private var quantity = MIN_QUANTITY
    private var listener: NumberPickerListener? = null
    private val valueView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(Button(context).apply {
            text = "-"
            setOnClickListener { changeQuantity(quantity - 1) }
        })
        addView(valueView)
        addView(Button(context).apply {
            text = "+"
            setOnClickListener { changeQuantity(quantity + 1) }
        })
        showQuantity()
    }

    fun setQuantityValue(value: Int) {
        // A value of 0 or -3 becomes 1; no upper bound is applied.
        quantity = value.coerceAtLeast(MIN_QUANTITY)
        showQuantity()
    }

    fun setNumberPickerListener(listener: NumberPickerListener?) {
        this.listener = listener
    }

    private fun changeQuantity(value: Int) {
        // At 1, minus asks for 0 and is ignored. An unchanged value is skipped too, so the
        // listener hears only real changes.
        if (value < MIN_QUANTITY || value == quantity) return
        quantity = value
        showQuantity()
        listener?.onQuantityChanged(quantity)
    }

    private fun showQuantity() {
        valueView.text = quantity.toString()
    }

    private companion object {
        const val MIN_QUANTITY = 1
    }
}
