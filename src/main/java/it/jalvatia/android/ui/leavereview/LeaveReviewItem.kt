package it.jalvatia.android.ui.leavereview

import it.jalvatia.android.ui.drawer.DrawerMenuItemType
import it.jalvatia.android.ui.drawer.DrawerMenuItems

/**
 * The leave-review banner row of the side drawer.
 */
class LeaveReviewItem : DrawerMenuItems {
    override val drawerItemType: DrawerMenuItemType = DrawerMenuItemType.LEAVE_REVIEW
}
