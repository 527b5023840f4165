/*
 * Picks the grid column count: 4 on tablets, 2 otherwise.
 */
package it.jalvatia.android.utils

fun calculateColumns(
    isTablet: Boolean = isTablet()
): Int {
    return if (isTablet) 4 else 2
}
