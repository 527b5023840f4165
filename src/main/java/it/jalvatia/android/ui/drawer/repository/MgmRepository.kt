package it.jalvatia.android.ui.drawer.repository

/**
 * The member-get-member ("guest") item of the side drawer.
 */
interface MgmRepository {

    /**
     * Handles a tap on the item: [openMemberGetMember] receives the page to open, null when there
     * is no configured url.
     */
    fun handleMemberGetMemberGuestClick(openMemberGetMember: (url: String?) -> Unit)

    /**
     * Whether the drawer shows the item.
     */
    fun isEnabled(): Boolean
}
