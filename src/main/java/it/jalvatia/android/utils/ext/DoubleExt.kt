package it.jalvatia.android.utils.ext

/**
 * The bits of this double, for equality and hashing: NaN equals NaN, and 0.0 differs from -0.0.
 */
fun Double.doubleKey(): Long = java.lang.Double.doubleToLongBits(this)
