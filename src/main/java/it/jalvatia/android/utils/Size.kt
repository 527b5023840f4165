/*
 * Immutable float width and height, both defaulting to zero.
 */
package it.jalvatia.android.utils

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Size(val width: Float = 0F, val height: Float = 0F)
