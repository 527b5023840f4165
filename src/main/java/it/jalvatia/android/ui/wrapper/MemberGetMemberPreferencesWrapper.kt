package it.jalvatia.android.ui.wrapper

/**
 * The stored values MemberGetMemberUtilsImpl reads and writes.
 */
interface MemberGetMemberPreferencesWrapper {
    fun getSessionCount(): Int
    fun needToShowMemberGetMemberGuestAddon(): Boolean
    fun setNeedToShowMemberGetMemberGuestAddon(needToShow: Boolean)
}
