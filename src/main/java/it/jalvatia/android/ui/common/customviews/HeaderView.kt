package it.jalvatia.android.ui.common.customviews

import kotlinx.coroutines.flow.Flow

/**
 * A view [HeaderCoordinator] keeps stacked above a list: it reports whether it shows and how tall
 * it is, and is moved to the top the coordinator works out while the list scrolls.
 */
interface HeaderView {

    val visibilityFlow: Flow<Boolean>

    val heightFlow: Flow<Int>

    /**
     * [top] is the header's top in the list's coordinates; [invisible] is true once it has scrolled
     * fully out.
     */
    fun updateVerticalOffset(top: Int, invisible: Boolean)
}
