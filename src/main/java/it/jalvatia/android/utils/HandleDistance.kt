/*
 * Shows distances unless the supplied check reports only coarse location permission.
 */
package it.jalvatia.android.utils

class HandleDistance @JvmOverloads constructor(
    private val hasOnlyCoarseLocationPermission: () -> Boolean = { false }
) {
    fun canShowDistance() = !hasOnlyCoarseLocationPermission()
}
