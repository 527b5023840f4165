/*
 * Builds and runs the navigation drawer. It inflates the drawer content into the DrawerLayout,
 * fills a RecyclerView through DrawerMenuAdapter with a list rebuilt from the current flags, and
 * turns item clicks into screen launches followed by a tracking event. The state lives in
 * leaveReviewVisible, mgmEnabled, appRateEnabled and alertCount. buildMenuItems reads these on
 * every call, so a change reaches the screen only after updateMenu or updateAlertBadge runs. Two
 * flows collected in the given coroutine scope feed that state. The leave-review banner flow goes
 * through BannerStateCollector and is started by refreshItems. The count of NEW notifications goes
 * through AlertCountCollector and is started by refreshAlertCounter.
 */
package it.jalvatia.android.ui.drawer

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.annotation.IntDef
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.session.UnknownIdf
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.leavereview.LeaveReviewEvent
import com.melretec.sftracker.dvc.leavereview.LeaveReviewEventTypeParameter
import com.melretec.sftracker.dvc.session.identifiers.InfoContactsIdf
import com.melretec.sftracker.dvc.session.identifiers.MenuIdf
import com.melretec.sftracker.dvc.session.identifiers.PushListIdf
import com.melretec.sftracker.dvc.session.identifiers.RateAppIdf
import com.melretec.sftracker.dvc.session.identifiers.SettingsListIdf
import com.melretec.sftracker.dvc.useraction.UserActionEvent
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemMainDrawerBinding
import it.jalvatia.android.ui.DrawerUtils
import it.jalvatia.android.ui.base.activity.web.DCWebViewActivity
import it.jalvatia.android.ui.base.activity.web.WebViewActivityUrlBuilder
import it.jalvatia.android.ui.drawer.legal.InfoContactActivity
import it.jalvatia.android.ui.drawer.legal.PrivacyPolicyMenuActivity
import it.jalvatia.android.ui.drawer.location.settingslocation.SettingsLocationActivityBuilder
import it.jalvatia.android.ui.drawer.push.PushActivity
import it.jalvatia.android.ui.drawer.push.model.PushRepository
import it.jalvatia.android.ui.drawer.push.model.PushRepositoryImpl
import it.jalvatia.android.ui.drawer.repository.AppRateHandler
import it.jalvatia.android.ui.drawer.repository.AppRateHandlerImpl
import it.jalvatia.android.ui.drawer.repository.MgmRepository
import it.jalvatia.android.ui.drawer.repository.MgmRepositoryImpl
import it.jalvatia.android.ui.leavereview.LeaveReviewBannerClickListener
import it.jalvatia.android.ui.leavereview.LeaveReviewItem
import it.jalvatia.android.ui.leavereview.LeaveReviewScenario
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewActivityBuilder
import it.jalvatia.android.utils.DCResources
import it.jalvatia.android.utils.country.resourceManager
import it.jalvatia.android.utils.ext.replaceAppNamePlaceholder
import it.jalvatia.android.utils.intent.ExplicitIntent
import it.jalvatia.android.utils.intent.ImplicitIntent
import it.jalvatia.dataaccess.entity.push.PushStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class DrawerManager @JvmOverloads constructor(
    private val activity: Activity,
    private val drawerLayout: DrawerLayout,
    private val leaveReviewSessionHandler: LeaveReviewSessionHandler = it.jalvatia.android.ui.leavereview.leaveReviewSessionHandler,
    private val mgmRepository: MgmRepository = MgmRepositoryImpl(),
    private val appRateHandler: AppRateHandler = AppRateHandlerImpl(),
    private val pushRepository: PushRepository = PushRepositoryImpl(),
    leaveReviewBannerClickListener: LeaveReviewBannerClickListener,
    coroutineScope: CoroutineScope
) {
    /**
     * Each item id reuses a view id from R.id, so one Int names both a menu row and its action.
     * The ids must stay distinct, because buildInlineItem and doActionSelected switch on them.
     */
    companion object {
        const val ITEM_POSITION = R.id.drawer_action_position
        const val ITEM_PRIVACY = R.id.drawer_action_privacy
        const val ITEM_NOTIFICATION = R.id.drawer_action_alerts
        const val ITEM_INFO_CONTACTS = R.id.drawer_action_info
        const val ITEM_VOTES = R.id.drawer_action_votes
        const val ITEM_INVITE_FRIEND = R.id.drawer_action_invite_friend
        const val ITEM_MEMBER_GET_MEMBER_GUEST = R.id.drawer_action_guest
    }

    /**
     * Restricts annotated Int parameters to these seven ids for lint checks. A new item needs a
     * constant here plus cases in buildInlineItem and doActionSelected, or it gets no text, no
     * icon and no action.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        ITEM_POSITION,
        ITEM_PRIVACY,
        ITEM_NOTIFICATION,
        ITEM_INFO_CONTACTS,
        ITEM_VOTES,
        ITEM_MEMBER_GET_MEMBER_GUEST,
        ITEM_INVITE_FRIEND
    )
    annotation class DrawerInlineItemType

    /**
     * Outer callback, invoked after the manager has already handled the click itself.
     */
    interface OnItemClickListener {
        fun onMenuItemClick(@DrawerInlineItemType itemId: Int)
    }

    /**
     * When null, clicks only run doActionSelected.
     */
    private var itemClickListener: OnItemClickListener? = null
    private val scope = coroutineScope
    /**
     * attachToParent is true, so the drawer content is added to drawerLayout while the properties
     * are initialized, before init runs.
     */
    private val binding = ItemMainDrawerBinding.inflate(
        activity.layoutInflater,
        drawerLayout,
        true
    )
    /**
     * Keeping the job lets a later refreshItems cancel the previous banner collection instead of
     * adding a second collector that also calls updateMenu.
     */
    private var bannerJob: Job? = null

    private val headerLogo: Lazy<ImageView> = lazy { binding.drawerHeaderLogo }
    private val menuList: Lazy<RecyclerView> = lazy { binding.drawerMenuList }
    private val tracker: SFTracker = SFTrackerProvider.get()

    /**
     * Assigned first thing in init. Property initializers run earlier, so binding already exists
     * when the adapter is attached.
     */
    private var adapter: DrawerMenuAdapter

    /**
     * Internal so BannerStateCollector can write it. It starts false, so the first list has no
     * banner row until the flow emits true.
     */
    internal var leaveReviewVisible: Boolean = false

    /**
     * Caches of the last seen isEnabled results. buildMenuItems sets them to true when it adds the
     * optional rows, and the refresh methods compare against them to decide whether a rebuild is
     * needed.
     */
    private var mgmEnabled = false
    private var appRateEnabled = false

    /**
     * The last count of NEW notifications, kept so a rebuilt menu keeps the badge.
     */
    private var alertCount = 0

    init {
        adapter = DrawerMenuAdapter(buildMenuItems(), leaveReviewBannerClickListener)
        // The manager's own action runs first, so the drawer is already closed and the event
        // tracked before the outer listener sees the click.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onMenuItemClick(@DrawerInlineItemType itemId: Int) {
                doActionSelected(itemId)
                itemClickListener?.onMenuItemClick(itemId)
            }
        })

        with(getMenuList()) {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@DrawerManager.adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // Sets the header, starts the banner observation and syncs the flags. buildMenuItems has
        // just set the flags, so the refresh methods rebuild only if a repository changed in
        // between.
        refreshItems()
    }

    /**
     * distinctUntilChanged drops repeated equal values, so the menu is rebuilt only when the
     * emitted visibility changes. For example, true, true, false leads to two rebuilds.
     */
    private fun observeLeaveReviewBanner() {
        bannerJob?.cancel()
        bannerJob = scope.launch {
            leaveReviewSessionHandler.canShowBanner(LeaveReviewSessionHandler.From.MENU).distinctUntilChanged().collect(BannerStateCollector(this@DrawerManager))
        }
    }

    /**
     * Rebuilds only when the repository disagrees with the cache. For example, if the cache is
     * false and isEnabled is now true, the flag is set and updateMenu adds the guest row. If
     * isEnabled later returns false, the row is dropped.
     */
    private fun refreshMgmState() {
        if (mgmEnabled != mgmRepository.isEnabled()) {
            mgmEnabled = mgmRepository.isEnabled()
            updateMenu()
        }
    }

    /**
     * Same compare-and-rebuild as refreshMgmState, applied to the rate row.
     */
    private fun refreshAppRateState() {
        if (appRateEnabled != appRateHandler.isEnabled()) {
            appRateEnabled = appRateHandler.isEnabled()
            updateMenu()
        }
    }

    /**
     * Row order is banner (optional), position, notifications, votes (optional), invite, guest
     * (optional), info, privacy. That gives between five and eight rows. As a side effect it sets
     * the enabled caches to true, but never to false.
     */
    private fun buildMenuItems(): List<DrawerMenuItems> {
        return mutableListOf<DrawerMenuItems>().apply {
            if (leaveReviewVisible) {
                add(LeaveReviewItem())
            }

            add(buildInlineItem(ITEM_POSITION).build())
            // Uses the stored alertCount, so a full rebuild such as a banner change shows the last
            // count, for example "3", instead of dropping the badge.
            add(buildInlineItem(ITEM_NOTIFICATION).withBadgeText(alertCount.toString()).handleBadge(alertCount).build())

            if (appRateHandler.isEnabled()) {
                appRateEnabled = true
                add(buildInlineItem(ITEM_VOTES).build())
            }

            add(buildInlineItem(ITEM_INVITE_FRIEND).build())

            if (mgmRepository.isEnabled()) {
                mgmEnabled = true
                add(buildInlineItem(ITEM_MEMBER_GET_MEMBER_GUEST).build())
            }

            add(buildInlineItem(ITEM_INFO_CONTACTS).build())
            add(buildInlineItem(ITEM_PRIVACY).build())
        }
    }

    /**
     * The id is always set. Text and icon come from the when, so an id it does not list gets only
     * the id. Strings are resolved through DCResources on every call.
     */
    private fun buildInlineItem(@DrawerInlineItemType itemId: Int): DrawerMenuInlineItem.Builder {
        val builder = DrawerMenuInlineItem.Builder().withId(itemId)
        when (itemId) {
            ITEM_INFO_CONTACTS -> {
                builder
                    .withText(DCResources.getString(R.string.title_info_contacts))
                    .withIconId(R.drawable.icon_info)
            }
            ITEM_POSITION -> {
                builder
                    .withText(DCResources.getString(R.string.activity_change_location_title))
                    .withIconId(R.drawable.icon_pin)

            }
            ITEM_NOTIFICATION -> {
                builder
                    .withText(DCResources.getString(R.string.menu_item_push))
                    .withIconId(R.drawable.icon_alert)

            }
            ITEM_PRIVACY -> {
                builder
                    .withText(DCResources.getString(R.string.title_privacy))
                    .withIconId(R.drawable.icon_privacy)
            }
            ITEM_VOTES -> {
                builder
                    .withText(DCResources.getString(R.string.leave_review_item_menu))
                    .withIconId(R.drawable.icon_like)
            }

            ITEM_INVITE_FRIEND -> {
                builder
                    .withText(DCResources.getString(R.string.menu_item_invite_friend))
                    .withIconId(R.drawable.icon_invite)
            }

            ITEM_MEMBER_GET_MEMBER_GUEST -> {
                builder
                    .withText(DCResources.getString(R.string.menu_item_member_get_member_guest))
                    .withIconId(R.drawable.icon_donation)
            }
        }

        return builder
    }

    /**
     * Opens the given URL in the in-app web view, with MenuIdf as the source. A null URL is passed
     * through unchanged.
     */
    private fun openWebUrl(url: String?) {
        WebViewActivityUrlBuilder().with(activity).from(MenuIdf).toActivity(
            DCWebViewActivity::class.java
        ).url(url).build().start()
    }

    /**
     * Stores the count before updating, so later full rebuilds keep it. Only the notification row
     * is rebuilt and handed to updateItem, which leaves the other rows untouched.
     */
    internal fun updateAlertBadge(count: Int) {
        alertCount = count
        adapter.updateItem(
            buildInlineItem(ITEM_NOTIFICATION).withBadgeText(count.toString()).handleBadge(count).build()
        )
    }

    /**
     * Replaces the whole adapter list with a fresh build from the current flags.
     */
    internal fun updateMenu() {
        adapter.updateItems(buildMenuItems())
    }

    /**
     * Each case starts its screen and picks the tracking identifier. Invite and guest leave it as
     * UnknownIdf. Whatever the id, the drawer is then closed and DrawerClosed is tracked.
     */
    fun doActionSelected(@DrawerInlineItemType itemId: Int) {
        var idf: ImpressionIdentifier = UnknownIdf
        when (itemId) {
            ITEM_POSITION -> {
                idf = SettingsListIdf
                val intent = SettingsLocationActivityBuilder().with(activity).from(
                    MenuIdf
                ).build().intent()
                ExplicitIntent.start(activity, intent!!)
            }

            ITEM_PRIVACY -> {
                idf = InfoContactsIdf
                ExplicitIntent.start(
                    activity,
                    Intent(activity, PrivacyPolicyMenuActivity::class.java)
                        .putExtra("BaseSessionActivity.extraSource", MenuIdf)
                )
            }

            ITEM_NOTIFICATION -> {
                idf = PushListIdf
                ExplicitIntent.start(
                    activity,
                    Intent(activity, PushActivity::class.java)
                        .putExtra("BaseSessionActivity.extraSource", MenuIdf)
                )
            }

            ITEM_INFO_CONTACTS -> {
                idf = InfoContactsIdf
                ExplicitIntent.start(
                    activity,
                    Intent(activity, InfoContactActivity::class.java)
                        .putExtra("BaseSessionActivity.extraSource", MenuIdf)
                )
            }

            ITEM_VOTES -> {
                idf = RateAppIdf
                LeaveReviewActivityBuilder().with(activity)
                    .scenario(LeaveReviewScenario.BANNER).build().start()
            }

            ITEM_INVITE_FRIEND -> {
                // Fills the app-name placeholder with the marketplace name, then DrawerUtils wraps
                // the text and it is shared through an implicit intent.
                val message =
                    activity.getString(R.string.message_share_invite_friend).replaceAppNamePlaceholder(
                        DCResources.getString(R.string.marketplace_name)
                    )
                ImplicitIntent.shareContent(activity, DrawerUtils.generateMessageForInviteFriend(message), null, null)
            }

            ITEM_MEMBER_GET_MEMBER_GUEST -> {
                // The repository decides which URL to open. The callback only shows the URL it
                // receives in the web view.
                mgmRepository.handleMemberGetMemberGuestClick {
                    openWebUrl(it)
                }
            }
        }

        // Closing happens after the action starts, for every id, including ones with no matching
        // case.
        drawerLayout.closeDrawers()

        tracker.trackEvent(UserActionEvent.DrawerClosed(idf))
    }

    /**
     * Builds a fresh list only to test whether the banner row is present, which happens when
     * leaveReviewVisible is true. If so, it tracks one impression for each opening. The build can
     * also set the enabled caches.
     */
    fun onDrawerOpened() {
        if (buildMenuItems().find { it.drawerItemType == DrawerMenuItemType.LEAVE_REVIEW } != null) {
            tracker.trackEvent(
                LeaveReviewEvent.Impression(
                    MenuIdf,
                    LeaveReviewEventTypeParameter.LEAVE_REVIEW
                )
            )
        }
    }

    /**
     * Each call reloads the header image, restarts the banner collection (cancelling the previous
     * one) and rebuilds the menu if either enabled flag changed.
     */
    fun refreshItems() {
        updateHeaderImage()
        observeLeaveReviewBanner()
        refreshMgmState()
        refreshAppRateState()
    }

    private fun getMenuList(): RecyclerView {
        return menuList.value
    }

    private fun getHeaderLogo(): ImageView {
        return headerLogo.value
    }

    /**
     * The drawable comes from resourceManager.headerDrawable and is applied on each refreshItems.
     */
    private fun updateHeaderImage() {
        getHeaderLogo().setImageResource(resourceManager.headerDrawable)
    }

    /**
     * Collects the count of NEW notifications. distinctUntilChanged skips equal consecutive
     * counts, so 2, 2, 5 updates the badge twice. The launched job is not stored.
     */
    fun refreshAlertCounter() {
        scope.launch {
            pushRepository.countNotificationByStatus(PushStatus.NEW).distinctUntilChanged().collect(AlertCountCollector(this@DrawerManager))
        }
    }

    /**
     * Passing null removes the outer listener, while the manager's own handling stays in place.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.itemClickListener = onItemClickListener
    }
}
