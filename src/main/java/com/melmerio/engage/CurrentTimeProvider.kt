/*
 * Supplies wall-clock milliseconds as an injectable function.
 */
package com.melmerio.engage

internal object CurrentTimeProvider : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
