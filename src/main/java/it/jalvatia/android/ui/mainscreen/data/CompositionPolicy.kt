package it.jalvatia.android.ui.mainscreen.data

/**
 * Where the items of a second list go when mixed into a first one: the first at [offset], then one
 * after every [frequency] items of the first list.
 */
interface CompositionPolicy {
    val offset: Int
    val frequency: Int
}
