/*
 * Map key holding an insert's page and list index; equality compares both.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.utils

internal data class FlyerInsertIndexAndPage(
    val index: Int,
    val page: Int
)
