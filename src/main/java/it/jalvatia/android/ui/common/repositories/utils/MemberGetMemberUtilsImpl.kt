/*
 * Builds a URL that carries the current muid as a URL-safe Base64 user_id query parameter. It also
 * passes session count and guest addon flag reads and writes through to a preferences wrapper. The
 * muid comes from the API orchestration on first use and is kept for the object's lifetime. All
 * dependencies and the encoder are constructor defaults, so they can be swapped.
 */
package it.jalvatia.android.ui.common.repositories.utils

import android.util.Base64
import com.melretec.networking.ApiOrchestration
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.wrapper.MemberGetMemberPreferencesWrapper
import it.jalvatia.android.ui.wrapper.MemberGetMemberPreferencesWrapperImpl

class MemberGetMemberUtilsImpl(
    private val preferencesHelper: MemberGetMemberPreferencesWrapper = MemberGetMemberPreferencesWrapperImpl(),
    private val apiOrchestration: ApiOrchestration = ApiOrchestratorProvider.apiOrchestration,
    // Encodes the muid as URL-safe Base64 by default.
    private val getEncodedMuid: (String) -> String = { muid ->
        val bytes = muid.toByteArray(Charsets.UTF_8)
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP)
    },
) : MemberGetMemberUtils {

    // Resolved once, and a null result is cached too, so later calls never ask again.
    private val lazyMuid: Lazy<String?> = lazy {
        apiOrchestration.getMuidForCurrentCountry()
    }

    companion object {
        const val APPEND_QUERY_PARAM = "&"
        const val URL_QUERY_PARAMS = "?"
        const val MUID_QUERY_PARAM = "user_id="
    }

    override fun getUrlWithQueryParams(url: String?): String? {
        val muid = getCurrentMuid()
        return if (!url.isNullOrEmpty() && !muid.isNullOrEmpty()) {
            // A URL that already holds "?" gets "&", so a.com/p?x=1 becomes
            // a.com/p?x=1&user_id=..., while a.com/p becomes a.com/p?user_id=...
            val appendParam = if (url.contains(URL_QUERY_PARAMS)) APPEND_QUERY_PARAM else URL_QUERY_PARAMS
            val encodedMuid = MUID_QUERY_PARAM + getEncodedMuid(muid)

            url + appendParam + encodedMuid
        } else {

            // A null or empty URL or muid gives null, not the bare URL.
            null
        }
    }

    private fun getCurrentMuid(): String? = lazyMuid.value

    override fun getSessionCount(): Int = preferencesHelper.getSessionCount()

    override fun needToShowMemberGetMemberGuestAddon(): Boolean = preferencesHelper.needToShowMemberGetMemberGuestAddon()

    override fun setNeedToShowMemberGetMemberGuestAddon(needToShow: Boolean) {
        preferencesHelper.setNeedToShowMemberGetMemberGuestAddon(needToShow)
    }
}
