/*
 * View-type codes telling category rows apart from header rows.
 */
package it.jalvatia.android.ui.mainscreen.login.preferences

enum class PrefItemType(val type: Int) {
    CATEGORY(1),
    HEADER(2)
}
