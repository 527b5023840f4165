package it.jalvatia.android.data.model

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The content of the actions sheet opened on a resource: one row per item, icon then title, in
 * list order. [view] is the view the sheet is opened from; its context builds the rows.
 */
class BottomSheet(
    private val view: View,
    private val items: List<BottomSheetItem>
) {

    /**
     * A new vertical list of the rows on every call; an empty list gives an empty layout.
     */
    fun getLayout(): View {
        val context = view.context
        val density = context.resources.displayMetrics.density
        val padding = (ROW_PADDING_DP * density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        items.forEach { item ->
            val row = TextView(context)
            row.id = item.id
            row.text = item.title
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padding, padding, padding, padding)
            row.compoundDrawablePadding = padding
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(context, item.iconRes), null, null, null
            )
            row.setOnClickListener(item.onClickListener)
            layout.addView(
                row,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        return layout
    }

    private companion object {
        const val ROW_PADDING_DP = 16
    }
}
