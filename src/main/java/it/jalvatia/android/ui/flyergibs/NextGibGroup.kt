/*
 * Wraps one nullable GibGroupResult as an immutable data value.
 */
package it.jalvatia.android.ui.flyergibs

data class NextGibGroup(val gibGroupResult: GibGroupResult?)
