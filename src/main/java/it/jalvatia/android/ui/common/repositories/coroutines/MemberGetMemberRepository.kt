package it.jalvatia.android.ui.common.repositories.coroutines

import it.jalvatia.android.data.model.AddonMemberGetMemberData

/**
 * The member-get-member card of an addon.
 */
interface MemberGetMemberRepository {
    /**
     * The card for the host or the guest side, or null when it can't be shown.
     */
    fun fetchMemberGetMember(image: String?, url: String?, isGuest: Boolean): AddonMemberGetMemberData?
}
