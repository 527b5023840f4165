package it.jalvatia.android.ui.drawer

/**
 * The kinds of rows in the side drawer.
 */
enum class DrawerMenuItemType {
    INLINE,
    LEAVE_REVIEW
}
