package it.jalvatia.android.utils.ext

import kotlin.math.roundToLong

/**
 * A coordinate rounded to 5 decimals (about a metre), for comparing places: two values that
 * differ only beyond that give the same key.
 */
fun Double.doubleKey(): Long = (this * 100_000).roundToLong()
