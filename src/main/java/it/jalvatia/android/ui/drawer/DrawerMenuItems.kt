package it.jalvatia.android.ui.drawer

/**
 * A row of the side drawer.
 */
interface DrawerMenuItems {
    val drawerItemType: DrawerMenuItemType
}
