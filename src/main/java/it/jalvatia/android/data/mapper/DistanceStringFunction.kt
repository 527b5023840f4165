/*
 * Wraps ViewHelper.getDistanceString as a function object whose shared instance is the default
 * distance formatter for story text.
 */
package it.jalvatia.android.data.mapper

import it.jalvatia.android.utils.ViewHelper

internal class DistanceStringFunction : (Double) -> String? {
    companion object {
        val instance = DistanceStringFunction()
    }

    private fun formatDistance(distance: Double): String {
        return ViewHelper.getDistanceString(distance)
    }

    override fun invoke(distance: Double): String? = formatDistance(distance)
}
