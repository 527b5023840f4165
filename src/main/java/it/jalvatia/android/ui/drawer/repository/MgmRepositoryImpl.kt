/*
 * Handles the member-get-member menu entry. A guest click is tracked and then passed as a URL to a
 * callback the caller supplies, and the feature flag is read from remote config. Each collaborator
 * defaults to a fresh AppMenuRemoteConfig, the SFTrackerProvider tracker or
 * MemberGetMemberUtilsImpl, so callers can pass their own.
 */
package it.jalvatia.android.ui.drawer.repository

import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.membergetmember.MemberGetMemberEvent
import com.melretec.sftracker.dvc.session.identifiers.MenuIdf
import it.jalvatia.android.ui.common.repositories.utils.MemberGetMemberUtils
import it.jalvatia.android.ui.common.repositories.utils.MemberGetMemberUtilsImpl
import it.jalvatia.android.utils.remoteconfig.AppMenuRemoteConfig
import it.jalvatia.android.utils.remoteconfig.MgmRemoteConfigData

class MgmRepositoryImpl(
    private val memberGetMemberRemoteConfigData: MgmRemoteConfigData = AppMenuRemoteConfig().remoteConfig.mgmRemoteConfigData,
    private val tracker: SFTracker = SFTrackerProvider.get(),
    private val memberGetMemberUtils: MemberGetMemberUtils = MemberGetMemberUtilsImpl()
) : MgmRepository {
    override fun handleMemberGetMemberGuestClick(
        openMemberGetMember: (url: String?) -> Unit
    ) {
        // The event is tracked before the callback runs, so it is recorded even if opening the URL
        // throws.
        tracker.trackEvent(MemberGetMemberEvent.ItemClick(MenuIdf, "guest"))
        openMemberGetMember(memberGetMemberUtils.getUrlWithQueryParams(memberGetMemberRemoteConfigData.url))
    }

    override fun isEnabled(): Boolean {
        return memberGetMemberRemoteConfigData.enabled
    }
}
