package it.jalvatia.android.ui.viewer.viewerfragment.shared

/**
 * A value handed out once: the first consume() returns it, later calls return null.
 */
class ConsumableEvent<T>(private val value: T) {
    private var consumed = false

    fun consume(): T? {
        if (consumed) return null
        consumed = true
        return value
    }
}
