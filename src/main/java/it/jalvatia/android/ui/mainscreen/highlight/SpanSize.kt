package it.jalvatia.android.ui.mainscreen.highlight

/**
 * Represent how much an item should extend on a column based list.
 */
sealed class SpanSize {
    /**
     * Extends itself on all the column available
     */
    object MatchParent : SpanSize()

    /**
     * Defines the amount of column needed, must be equal or less to the columns available.
     *
     * @property columnsCount represents the amount of necessary columns
     */
    data class ValueSpanSize(
        val columnsCount: Int
    ) : SpanSize()

    /**
     * @param minColumnsCount specify the min amount of column that this item extends.
     */
    data class NoMoreItemsAfterMe(
        val minColumnsCount: Int
    ) : SpanSize()
}
