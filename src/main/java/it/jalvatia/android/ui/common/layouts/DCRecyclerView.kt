package it.jalvatia.android.ui.common.layouts

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's list view: a RecyclerView whose item decorations are set all at once.
 */
class DCRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Replaces the list's item decorations with [decorations], drawn in the given order.
     */
    fun setDecorations(vararg decorations: ItemDecoration) {
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
        decorations.forEach { addItemDecoration(it) }
    }
}
