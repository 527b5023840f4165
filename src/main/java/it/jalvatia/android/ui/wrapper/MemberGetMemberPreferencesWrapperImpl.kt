/*
 * Reads and writes the member-get-member values straight through PreferencesHelper and holds no
 * state of its own.
 */
package it.jalvatia.android.ui.wrapper

import it.jalvatia.android.data.local.preference.PreferencesHelper

class MemberGetMemberPreferencesWrapperImpl : MemberGetMemberPreferencesWrapper {
    override fun getSessionCount(): Int = PreferencesHelper.getSessionCount()

    override fun needToShowMemberGetMemberGuestAddon(): Boolean = PreferencesHelper.needToShowMemberGetMemberGuestAddon()

    /**
     * The helper setter's result is returned, so it must be Unit.
     */
    override fun setNeedToShowMemberGetMemberGuestAddon(needToShow: Boolean) =
        PreferencesHelper.setNeedToShowMemberGetMemberGuestAddon(needToShow)
}
