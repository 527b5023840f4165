/*
 * Three resolution levels, each carrying an integer value from 0 to 2.
 */
package it.jalvatia.android.utils

enum class DisplayResolution(val value: Int) {
    LOW(0),
    MEDIUM(1),
    HIGH(2)
}
