package it.jalvatia.android.ui.common.repositories.coroutines

import it.jalvatia.android.data.model.AddonMemberGetMemberData
import it.jalvatia.android.data.model.MemberGetMemberType
import it.jalvatia.android.ui.common.repositories.utils.MemberGetMemberUtils
import javax.inject.Inject

class MemberGetMemberRepositoryImpl @Inject constructor(
    private val memberGetMemberUtils: MemberGetMemberUtils,
) : MemberGetMemberRepository {

    /**
     * The guest card shows only while the guest flag is still set. The host card opens the invite
     * url with the user id; without an image or such a url there is no card.
     */
    override fun fetchMemberGetMember(image: String?, url: String?, isGuest: Boolean): AddonMemberGetMemberData? {
        if (image.isNullOrEmpty()) return null
        return if (isGuest) {
            if (!memberGetMemberUtils.needToShowMemberGetMemberGuestAddon()) return null
            AddonMemberGetMemberData(MemberGetMemberType.GUEST, image, url.orEmpty())
        } else {
            val invite = memberGetMemberUtils.getUrlWithQueryParams(url) ?: return null
            AddonMemberGetMemberData(MemberGetMemberType.HOST, image, invite)
        }
    }
}
