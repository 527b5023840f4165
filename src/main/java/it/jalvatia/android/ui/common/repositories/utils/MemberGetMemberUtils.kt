package it.jalvatia.android.ui.common.repositories.utils

/**
 * The member-get-member helpers: the invite url carrying the user id, and the stored session
 * count and guest-addon flag.
 */
interface MemberGetMemberUtils {
    /**
     * [url] with the encoded muid appended as user_id; null when the url or the muid is missing.
     */
    fun getUrlWithQueryParams(url: String?): String?
    fun getSessionCount(): Int
    fun needToShowMemberGetMemberGuestAddon(): Boolean
    fun setNeedToShowMemberGetMemberGuestAddon(needToShow: Boolean)
}
