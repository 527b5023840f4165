/*
 * Extends a composition policy with a visibility switch and a minimum frequency value.
 */
package it.jalvatia.android.ui.mainscreen.data

interface AdvertisePolicy: CompositionPolicy {
    val isVisible: Boolean
    val minFrequency: Int
}
