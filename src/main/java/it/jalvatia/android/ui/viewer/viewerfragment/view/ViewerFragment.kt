/*
 * Runs the flyer viewer screen. It builds its own view model from two activity-scoped shared view
 * models and the fragment arguments, then turns that view model's flows into changes to the
 * layout. onViewCreated creates the ad controller and starts every collector on lifecycleScope
 * before it asks the view model to load. A ContentState then fills the page counter, the pager,
 * the floating bottom bar and the tooltip. Page swipes reach the view model through
 * pageChangeListener, and overlay taps arrive through the OnOverlayAction methods; both read the
 * status field, which follows the shared status flow.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.melretec.core.sftracker.UtmMedium
import com.melretec.coreui.ActionItem
import com.melretec.coreui.FloatingBottomBar
import com.melretec.coreui.PopupPosition
import com.melretec.coreui.Tooltip
import com.webfacile.volantinofacile.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.data.model.interfaces.UpdateViewerPage
import it.jalvatia.android.data.model.publication.Enrichment
import it.jalvatia.android.databinding.DiscoveryBinding
import it.jalvatia.android.databinding.ViewerBinding
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper.EmptyStateType
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import it.jalvatia.android.ui.common.transformers.SlideFadeTransformer
import it.jalvatia.android.ui.common.viewpagers.ViewPager2Helper
import it.jalvatia.android.ui.viewer.admob.AdController
import it.jalvatia.android.ui.viewer.admob.AdControllerImpl
import it.jalvatia.android.ui.viewer.admob.ViewerAdListener
import it.jalvatia.android.ui.viewer.admob.ViewerAdView
import it.jalvatia.android.ui.viewer.page.flyerviewtouchactions.overlayaction.OnOverlayAction
import it.jalvatia.android.ui.viewer.shared.action.ViewerAction
import it.jalvatia.android.ui.viewer.shared.action.coroutines.ViewerPageAction
import it.jalvatia.android.ui.viewer.shared.animation.ViewFader
import it.jalvatia.android.ui.viewer.shared.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.viewer.shared.emptystate.EmptyStateListener
import it.jalvatia.android.ui.viewer.shared.status.ViewerStatus
import it.jalvatia.android.ui.viewer.shared.viewmodel.SharedViewModelParameters
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModelFactory
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerFullData
import it.jalvatia.android.ui.viewer.viewerfragment.adapter.ViewerAdapter
import it.jalvatia.android.ui.viewer.viewerfragment.data.FlyerPageType
import it.jalvatia.android.ui.viewer.viewerfragment.data.ViewerPreferencesRepositoryImpl
import it.jalvatia.android.ui.viewer.viewerfragment.discovery.animation.ActionMemoPulseView
import it.jalvatia.android.ui.viewer.viewerfragment.discovery.animation.fadeInAndRevealChild
import it.jalvatia.android.ui.viewer.viewerfragment.discovery.animation.slideDownReverse
import it.jalvatia.android.ui.viewer.viewerfragment.shared.ViewerFragmentSharedViewModel
import it.jalvatia.android.ui.viewer.viewerfragment.shared.ViewerFragmentSharedViewModelFactory
import it.jalvatia.android.ui.viewer.viewerfragment.usecases.CategoryProviderImpl
import it.jalvatia.android.ui.viewer.viewerfragment.utils.FlyerInsertIndexAndPage
import it.jalvatia.android.ui.viewer.admob.BannerState
import it.jalvatia.android.ui.viewer.viewerfragment.viewmodel.FragmentAction
import it.jalvatia.android.ui.viewer.viewerfragment.viewmodel.UiState
import it.jalvatia.android.ui.viewer.viewerfragment.viewmodel.ViewerViewModel
import it.jalvatia.android.ui.viewer.viewerfragment.viewmodel.ViewerViewModelFactory
import it.jalvatia.android.utils.TooltipController
import it.jalvatia.android.utils.country.currentCountry
import it.jalvatia.android.utils.ext.clear
import it.jalvatia.android.utils.ext.orDefault
import it.jalvatia.android.utils.lifecycle.LifecycleTracker
import it.jalvatia.android.utils.lifecycle.ViewerLifecycleListener
import it.jalvatia.android.viewer.contract.router.ViewerRouter
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Attaching to an activity that does not implement UpdateViewerPage throws. The class also
 * receives overlay callbacks and empty-state callbacks, and forwards nearly all of them to the
 * view model.
 */
class ViewerFragment :
    Hilt_ViewerFragment(),
    ViewerLifecycleListener,
    OnOverlayAction,
    EmptyStateListener {

    /**
     * Set in onCreateView. The lazy view properties below read it on first use, so none of them
     * may be touched before onCreateView runs.
     */
    private lateinit var binding: ViewerBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this, ...) and created in onCreateView.
     * Every observer and callback assumes it is already set.
     */
    private lateinit var viewModel: ViewerViewModel
    /**
     * Activity-scoped, so every fragment of the same activity that asks for it gets the same
     * instance.
     */
    private val sharedViewModel: ViewerSharedViewModel by activityViewModels {
        ViewerSharedViewModelFactory(SharedViewModelParameters.getInstance(), requireActivity())
    }
    /**
     * Its factory takes the viewer events of sharedViewModel, so the first access also creates
     * sharedViewModel.
     */
    private val viewerSharedViewModel: ViewerFragmentSharedViewModel by activityViewModels {
        ViewerFragmentSharedViewModelFactory(sharedViewModel.getViewerEvents())
    }

    /**
     * Filled in onAttach with the host activity. setCurrentPageIndicator reports each newly
     * selected page to it.
     */
    private var updatePageListener: UpdateViewerPage? = null
    /**
     * Kept from onCreateOptionsMenu so that collectors can toggle items later. Until the menu is
     * built it is null, and the safe calls on it do nothing.
     */
    private var menu: Menu? = null
    /**
     * Created in setupAds and destroyed in onDestroyView. The banner collector loads into it.
     */
    private var adController: AdController? = null
    /**
     * Built once by getDiscoveryAnimation and reused as the clipping item's action view each time
     * the menu is rebuilt.
     */
    private var discoveryAnimationView: ActionMemoPulseView? = null
    /**
     * The overlay last reported by a page. setOverlay only ever replaces it with a non-null value,
     * while clearOverlay always resets it to null.
     */
    private var currentOverlay: IOverlay? = null

    /**
     * Written by observerStatusPage from the shared status flow. It starts as VIEWER_PAGE and is
     * passed to the view model on page changes and visibility changes.
     */
    private var status: ViewerStatus = ViewerStatus.VIEWER_PAGE
    private lateinit var emptyStateHelper: EmptyStateHelper

    /**
     * Each lazy view reads binding the first time it is used and then keeps that same view.
     */
    private val rootLayout: ConstraintLayout by lazy { binding.viewerContent }
    private val pageContainer: FrameLayout by lazy { binding.pagesContainer }
    private val bottomLayout: LinearLayout by lazy { binding.loadingLayout }
    private val titleText: TextView by lazy { binding.pageCounter }
    private val subtitleText: TextView by lazy { binding.viewerSubtitle }
    private val viewPager: ViewPager2 by lazy { binding.viewPager }
    private val emptyStateView: EmptyStateView by lazy { binding.emptyStateView }
    private val discoveryBinding: DiscoveryBinding by lazy { binding.discoveryLayout }
    private val floatingBottomBar: ComposeView by lazy { binding.floatingBottomBar }
    /**
     * The controller calls showTooltip when it decides to show the tooltip. pauseTooltips and
     * resumeTooltips drive it from the bottom bar and visibility events.
     */
    private val tooltipController: TooltipController by lazy {
        TooltipController({ showTooltip() }, 2)
    }
    /**
     * Lazy, so the single callback object registered in setupPager is the same one unregistered in
     * onDestroyView.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Sends the selected position, the current status and the source medium. The
                // lambda receives the status that was active before the change.
                viewModel.onViewerStatusUpdated(position, status, sourceTracker) { previousStatus ->
                    // Leaving cross-sell brings back the floating bottom bar.
                    if (previousStatus == ViewerStatus.CROSSELL) initFloatingBottomBar()
                }
                // The counter shows the flyer id that the view model maps to this position, not
                // the raw pager position.
                setCurrentPageIndicator(viewModel.getFlyerIdForPage(position))
            }
        }
    }
    private val lifecycleTracker: LifecycleTracker by lazy { LifecycleTracker(this) }

    // ViewPager2 tags its child fragments as "f" + item id
    private val tabTagProvider: () -> String by lazy { { "f${viewPager.currentItem}" } }
    private val router: ViewerRouter by lazy { ViewerRouterImpl(requireContext()) }
    /**
     * Reads the medium that newInstance stored. From API 33 the typed getSerializable is used;
     * older releases cast the result. A missing key or a value of the wrong type gives null, which
     * orDefault replaces.
     */
    private val sourceTracker: UtmMedium by lazy {
        val source = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("BaseTrackableFragment.extraSource", UtmMedium::class.java)
            } else {
                it.getSerializable("BaseTrackableFragment.extraSource") as? UtmMedium
            }
        }
        source.orDefault()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the activity is checked, so a host that lacks UpdateViewerPage fails at attach time
        // rather than later when a page changes.
        updatePageListener = (context as? UpdateViewerPage)
            ?: throw UnsupportedOperationException("The activity must implement UpdateViewerPage")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the system never invokes onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ViewerBinding.inflate(inflater, container, false)

        // getLong returns 0 when push_id is absent, and takeIf turns that, or any value of zero or
        // less, into null. The status lambda lets the view model push a new status into the shared
        // view model.
        viewModel = ViewModelProvider(
            this,
            ViewerViewModelFactory(
                sharedViewModel,
                viewerSharedViewModel,
                arguments?.getLong("push_id")?.takeIf { it > 0 },
                { status: ViewerStatus -> sharedViewModel.updateStatus(status) },
                ViewerPreferencesRepositoryImpl(requireContext().applicationContext),
                CategoryProviderImpl(
                    CategoriesRepository.get(),
                    RetailersRepository.get()
                )
            )
        ).get(ViewerViewModel::class.java)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before the collectors start, because observerStatusView may call showEmpty as
        // soon as a state arrives.
        emptyStateHelper = EmptyStateHelper(this, emptyStateView)

        // The ad controller is created first because the banner collector calls
        // adController?.load, and a null controller would skip the load.
        setupAds()
        observePageChange()
        observePageAction()
        observeLandingStatus()
        observerStatusView()
        observerActionUser()
        observerFragmentAction()
        observerStatusPage()
        observeViewerFragmentActionsFromShared()
        observeBottomBannerStatus()
        observeViewerEvents()
        observeSwipeEnabled()
        // Runs after every collector is started, so the states that loading produces are handled
        // by the observers above.
        viewModel.loadViewer()

        //DISCOVERY ZONE
        setupDiscoveryClick()

    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // The tracker uses menu visibility along with resume and pause to decide when to call
        // becomeVisibleToUser and becomeInvisibleToUser.
        lifecycleTracker.onMenuVisibilityChanged(visible)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_tab_viewer, menu)
        // Toolbar items follow the shared view model. The clipping item shows only when the
        // current pager item is a flyer page.
        menu.setGroupVisible(R.id.menu_viewer_group_toolbar, sharedViewModel.isToolbarVisible())
        val downloadMenuItem = menu.findItem(R.id.action_viewer_tab_clipping)
        downloadMenuItem.isVisible = viewModel.isFlyerPage(viewPager.currentItem)
        // Once the custom action view is set, a tap on that item runs onClippingClick instead of
        // onOptionsItemSelected.
        downloadMenuItem.actionView = getDiscoveryAnimation()
        this.menu = menu
    }

    override fun onResume() {
        // The tracker hears of resume before super.onResume, and of pause before super.onPause.
        lifecycleTracker.onResume()
        super.onResume()
    }

    override fun onPause() {
        lifecycleTracker.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same lazy callback instance is unregistered here. Ads are then destroyed and the
        // view model is told that the viewer is closed.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        adController?.destroy()
        viewModel.onViewerClosed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item is reported to the view model and discovery is hidden first. The item is then
        // passed to the visible page fragment found by its tag, whose return value is ignored.
        // Only share is consumed here.
        viewModel.onMenuItemSelected(item)
        hideDiscovery()
        childFragmentManager.findFragmentByTag(tabTagProvider.invoke())?.onOptionsItemSelected(item)
        return when (item.itemId) {
            R.id.action_viewer_tab_share -> {
                viewModel.onTapShareFlyer()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onEmptyStateShown(type: EmptyStateType) {
        // do nothing
    }

    override fun onEmptyStateButtonClick(type: EmptyStateType): Boolean {
        // Returning true reports the click as handled; the retry logic for the given type lives in
        // the view model.
        viewModel.onEmptyStateRetry(type)
        return true
    }

    override fun onOverlayClick(overlay: IOverlay) {
        // Overlays that are not an Enrichment yield a null product id, which is still forwarded.
        viewModel.onOverlayClick(getProductId(overlay))
    }

    override fun getCurrentOverlay(): IOverlay? = currentOverlay

    override fun setOverlay(overlay: IOverlay?, animate: Boolean) {
        // A null overlay leaves currentOverlay unchanged. Double-tap zoom is requested only when
        // animate is set and a product id exists.
        overlay?.let { currentOverlay = it }
        if (animate) {
            getProductId(overlay)?.let {
                viewModel.onDoubleTapZoom(it)
            }
        }
    }

    /**
     * Only Enrichment overlays carry a product id; every other type gives null.
     */
    private fun getProductId(overlay: IOverlay?): String? {

        return when (overlay) {
            is Enrichment -> overlay.idProduct
            else -> null
        }
    }

    override fun clearOverlay(overlay: IOverlay?, animate: Boolean) {
        currentOverlay = null
    }

    override fun onAreaOverlayClick(overlay: IOverlay, areaOverlay: IOverlay, animate: Boolean) {
        // The area overlay is stored only for non-animated taps. The click always reports the
        // product of the outer overlay, not of the area.
        if (!animate) {
            currentOverlay = areaOverlay
        }
        viewModel.onOverlayClick(getProductId(overlay))
    }

    override fun onOverlayLongClick(overlay: IOverlay) {
        // A long click is handled exactly like a click.
        viewModel.onOverlayClick(getProductId(overlay))
    }

    override fun invalidateMenu() {
        activity?.invalidateOptionsMenu()
    }

    private fun setupPager(state: ViewerSharedState, viewerItem: List<FlyerPageType>) {
        // Keeps two pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 2
        viewPager.setPageTransformer(SlideFadeTransformer(SlideFadeTransformer.Mode.SLIDE_FADE))
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        // Each insert entry of the list is placed at its own position.
        val flyerInsertMap = viewerItem.withIndex().mapNotNull { (index, item) ->
            (item as? FlyerPageType.InsertPage)?.let { FlyerInsertIndexAndPage(index, it.flyerInsert.page) to it.flyerInsert }
        }.toMap()
        // A null publication returns before any adapter is set. The page callback is already
        // registered at that point, and the loading layout stays as it was.
        val publication = state.publication ?: return
        viewPager.adapter =
            ViewerAdapter(
                this,
                ViewerFullData(state.flyer, state.category, publication, state.zoomableArea),
                flyerInsertMap
            )
        // Jumps to the view model's saved page without animation, so restoring the page does not
        // scroll through the pages in between.
        viewPager.setCurrentItem(viewModel.currentPageIndex, false)
        bottomLayout.visibility = View.GONE
    }

    private fun setupAds() {
        // Wraps a new AdManagerAdView; the view model supplies the listener that receives the ad
        // results.
        adController = AdControllerImpl(
            binding.adLayout,
            ViewerAdListener(requireContext()),
            ViewerAdView(AdManagerAdView(requireContext())),
            viewModel.createAdListener()
        )
    }

    private fun showTooltip() {
        binding.tooltip.visibility = View.VISIBLE
    }

    private fun hideTooltip() {
        binding.tooltip.visibility = View.GONE
    }

    private fun reloadPages() {
        viewModel.loadViewer()
        sharedViewModel.onReload()
    }

    /**
     * With no arguments this shows the API error state. The loading layout is hidden first, so
     * only the empty state remains visible.
     */
    private fun showEmpty(type: EmptyStateType = EmptyStateType.EMPTY_STATE_VIEWER_API_ERROR, message: String? = null) {
        bottomLayout.visibility = View.GONE
        emptyStateHelper.show(type, message)
    }

    /**
     * The flyer has expired: the message names its category, whose flyers the retry opens.
     */
    private fun showExpired(category: Category) {
        // A stored push_id of 42 selects the push variants. An absent id reads as 0 and selects
        // the plain variants.
        val fromPush = (arguments?.getLong("push_id") ?: 0L) > 0
        val type = if (fromPush) EmptyStateType.EMPTY_STATE_EXPIRED_FLYER_FROM_PUSH else EmptyStateType.EMPTY_STATE_EXPIRED_FLYER
        val messageId = if (fromPush) R.string.empty_state_expired_flyer_message_from_push else R.string.empty_state_expired_flyer_message
        // Locale.US gives the same uppercase name on every device locale, for example "food"
        // becomes "FOOD".
        showEmpty(type, getString(messageId, category.name.uppercase(Locale.US)))
    }

    private fun hideEmptyState() {
        // The page container is shown again and the loading layout hidden, undoing showEmpty.
        pageContainer.visibility = View.VISIBLE
        bottomLayout.visibility = View.GONE
        emptyStateHelper.hide()
    }

    private fun bindViewerState(state: UiState.ContentState) {
        // Holds the flyer id for the current index, so page id 3 of 12 pages shows "3 / 12".
        val currentPageIndex = viewModel.getFlyerIdForPage(viewModel.currentPageIndex)
        titleText.text = "$currentPageIndex / ${viewModel.viewerFlyerPageSize}"
        context?.let {
            // A null subtitle hides the view. When the fragment has no context, the whole subtitle
            // step is skipped.
            val pageTitle = state.viewerState.flyer.getSubtitle(it, currentCountry())
            if (pageTitle != null) {
                subtitleText.text = pageTitle
                subtitleText.visibility = View.VISIBLE
            } else {
                subtitleText.visibility = View.GONE
            }
        }

        // Runs on every ContentState: fade, then pager, pager helper, hiding the empty state, and
        // finally the bottom bar and tooltip contents.
        animateBottomBar()

        setupPager(state.viewerState, state.flyerPages)

        ViewPager2Helper(viewPager).setup()

        hideEmptyState()

        initFloatingBottomBar()
        initTooltip()
    }


    private fun getDiscoveryAnimation(): View? {
        // Built only once and only when a context exists; otherwise null is returned and the menu
        // item keeps its default view.
        if (discoveryAnimationView == null) {
            context?.let {
                discoveryAnimationView = ActionMemoPulseView(
                    it,
                    null,
                    androidx.appcompat.R.attr.actionButtonStyle
                ).apply {
                    setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_memo_action))
                    // Gets the menu item's id so that the id check in onClippingClick matches taps
                    // on this view.
                    id = R.id.action_viewer_tab_clipping
                    setOnClickListener { v -> onClippingClick(v) }
                }
            }
        }
        return discoveryAnimationView
    }

    private fun setupDiscoveryClick() {
        discoveryBinding.discoveryClose.setOnClickListener { hideDiscovery() }
    }

    private fun onClippingClick(view: View) {
        // Only taps whose view id is the clipping item are acted on.
        when (view.id) {
            R.id.action_viewer_tab_clipping -> {
                // Discovery is hidden and the clipping state closed before the visible page is
                // asked for the screenshot.
                hideDiscovery()
                onClippingTabClosed()
                // The visible page takes the screenshot and opens the cut-out screen with it.
                sharedViewModel.onPageFragmentAction(ViewerPageAction.MakeScreenshotFromScissors)
            }
        }
    }

    private fun onClippingTabClosed() {
        // Both view models are told, and the pulse animation on the menu icon stops.
        viewModel.onClippingClosed()
        sharedViewModel.onClippingClosed()
        discoveryAnimationView?.stopPulse()
    }

    private fun showDiscovery() {
        val discoveryView = discoveryBinding.root
        if (discoveryView.visibility == View.VISIBLE) {
            return
        }
        sharedViewModel.updateStatus(ViewerStatus.DISCOVERY)
        discoveryBinding.root.fadeInAndRevealChild(discoveryBinding.discoveryArrow)
    }

    private fun hideDiscovery(animate: Boolean = true) {
        val view = discoveryBinding.root
        // Acts only when the view is visible, so onDiscoveryHidden fires at most once for each
        // time discovery is shown.
        if (view.visibility == View.VISIBLE) {
            if (animate) {
                view.slideDownReverse()
            } else {
                view.visibility = View.GONE
            }
            sharedViewModel.onDiscoveryHidden()
        }
    }

    override fun becomeVisibleToUser() {
        // Tells the view model that the landing has been entered, with the current status and
        // source, and pauses tooltips.
        viewModel.onLandingStatusEntered(status, sourceTracker)
        pauseTooltips()
    }

    override fun becomeInvisibleToUser() {
        // Reports the current status as the landing is left, then resumes tooltips.
        viewModel.onLandingStatusChanged(status)
        resumeTooltips()
    }


    private fun observeBottomBannerStatus() {
        // Two separate collectors of the same flow: this one loads an ad only for Loaded states.
        lifecycleScope.launch {
            viewModel.bannerState.collect { state ->
                if (state is BannerState.Loaded) adController?.load(state)
            }
        }
        lifecycleScope.launch {
            // Any state other than Visible, Loaded included, hides the tooltip.
            viewModel.bannerState.map { it == BannerState.Visible }.collect { isBottomVisible ->
                when (isBottomVisible) {
                    true -> showTooltip()
                    false -> hideTooltip()
                }
            }
        }
    }

    private fun observeLandingStatus() {
        lifecycleScope.launch {
            // True fades the bottom bar and pauses tooltips; false clears the bar and resumes
            // them.
            sharedViewModel.getLandingStatus().collect { landing ->
                when (landing) {
                    true -> animateBottomBar()
                    false -> clearFloatingBottomBar()
                }
            }
        }
    }

    private fun observePageAction() {
        lifecycleScope.launch {
            viewerSharedViewModel.getPageActions().collect { pageAction ->
                pageAction.consume()?.let { action ->
                    when (action) {
                        PageActionState.CLIPPING_ENABLE -> menu?.findItem(R.id.action_viewer_tab_clipping)?.isVisible =
                            true
                        PageActionState.CLIPPING_DISABLE -> menu?.findItem(R.id.action_viewer_tab_clipping)?.isVisible =
                            false
                        else -> {} //do nothing
                    }
                }
            }
        }
    }

    private fun observePageChange() {
        lifecycleScope.launch {
            sharedViewModel.getPageChanges().collect { isPageChange ->
                if (isPageChange) {
                    hideTooltip()
                    if (sharedViewModel.isToolbarVisible()) {
                        menu?.setGroupVisible(R.id.menu_viewer_group_toolbar, true)
                    }
                }
            }
        }
    }

    private fun observeViewerFragmentActionsFromShared() {
        lifecycleScope.launch {
            sharedViewModel.getViewerFragmentActions().collect { action ->
                when (action) {
                    // Hides discovery at once, with no slide animation.
                    ViewerFragmentAction.DISMISS_ACTIONS -> {
                        hideDiscovery(animate = false)
                    }
                }
            }
        }
    }

    private fun observerActionUser() {
        lifecycleScope.launch {
            // Every navigation event of this view model is forwarded unchanged to the shared view
            // model.
            viewModel.navigationEvents.collect { event ->
                sharedViewModel.onUserAction(event)
            }
        }
    }

    private fun observerFragmentAction() {
        lifecycleScope.launch {
            // Scroll requests move the pager and rewrite the counter through goToPage.
            viewModel.scrollEvents.collect { event ->
                when (event) {
                    is FragmentAction.ShowPageAction -> goToPage(event.position)
                }
            }
        }
    }

    private fun observerStatusPage() {
        lifecycleScope.launch {
            // Keeps the status field current for the page-change and visibility callbacks, then
            // passes the value back to the shared view model.
            sharedViewModel.status
                .collect { viewerStatus ->
                    status = viewerStatus
                    sharedViewModel.updateStatus(viewerStatus)
                }
        }
    }

    private fun observerStatusView() {
        lifecycleScope.launch {
            // Loading and empty states only show the loading layout. Errors show the API error
            // state, a message state shows the expired-flyer state, and a data state shows the
            // no-content state.
            viewModel.viewerActions.collect { uistate ->
                when (uistate) {
                    is UiState.LoadingState, UiState.EmptyState -> bottomLayout.visibility = View.VISIBLE
                    is UiState.ContentState -> bindViewerState(uistate)
                    is UiState.ErrorState -> showEmpty()
                    is UiState.MessageState -> showExpired(uistate.category)
                    is UiState.DataState -> showEmpty(EmptyStateType.EMPTY_STATE_NO_CONTENT)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Requests of the other parts of the landing activity: a page of the preview or of the flyer
     * menu, a product or a screenshot of the shopping list to show on its page.
     */
    private fun observeViewerEvents() {
        lifecycleScope.launch {
            viewerSharedViewModel.viewerEvents.collect { action ->
                when (action) {
                    is ViewerAction.OnPreviewSelected -> viewModel.onPreviewSelected(action.pageIndex)
                    is ViewerAction.FlyerMenuItemSelected -> viewModel.onFlyerMenuItemSelected(action.itemSelected)
                    is ViewerAction.OpenProductFromShoppingListInsideViewer ->
                        viewModel.onOpenProductFromShoppingListInsideViewer(action.flyerGibId, action.flyerPage)
                    is ViewerAction.ShowScreenshotFromShoppingListInsideViewer ->
                        viewModel.onShowScreenshotFromShoppingListInsideViewer(action.zoomableArea, action.flyerPage)
                    // Both of these actions carry no data, so they are matched by equality instead
                    // of by type.
                    ViewerAction.ShowBottomAdvRetailerMediaIfNeeded -> viewModel.showBottomAdvRetailerMediaIfNeeded()
                    ViewerAction.HideDiscovery -> hideDiscovery()
                    else -> Unit
                }
            }
        }
    }

    /**
     * A zoomed page pans instead of turning.
     */
    private fun observeSwipeEnabled() {
        lifecycleScope.launch {
            viewerSharedViewModel.swipeEnabled.collect { viewPager.isUserInputEnabled = it }
        }
    }

    private fun initFloatingBottomBar() {
        // setContent replaces whatever the view holds, so this also rebuilds the bar after
        // clearFloatingBottomBar emptied it. collectAsState recomposes the bar when the shimmer
        // flag changes.
        floatingBottomBar.setContent {
            val shimmerEnabled = viewModel.nextFlyerShimmerEnabled.collectAsState()
            FloatingBottomBar(
                listOf(
                    ActionItem.IconItem(R.string.viewer_preview_button, { viewModel.onTapPreviewIcon() }, R.drawable.icon_pages),
                    ActionItem.IconItem(R.string.viewer_crossell_button, { viewModel.onTapCrossellIcon() }, R.drawable.icon_flyer),
                    ActionItem.ButtonItem(R.string.viewer_next_flyer_button, { viewModel.onTapNextFlyerButton() }, shimmerEnabled.value)
                )
            )
        }
    }

    private fun initTooltip() {
        // The tooltip's dismiss action hides it by setting the view's visibility to GONE.
        binding.tooltip.setContent {
            Tooltip(
                stringResource(id = R.string.viewer_next_flyer_tooltip_title),
                stringResource(id = R.string.viewer_next_flyer_tooltip_message),
                PopupPosition.BottomEnd,
                { hideTooltip() }
            )
        }
    }

    private fun animateBottomBar() {
        // Fades rootLayout through ViewFader, then pauses tooltips while the bar is animating.
        ViewFader.fade(rootLayout, 0)
        pauseTooltips()
    }

    private fun clearFloatingBottomBar() {
        // The shared view model is told first, then the bar's content is cleared and tooltips
        // resume.
        sharedViewModel.onFloatingBottomBarCleared()
        floatingBottomBar.clear()
        resumeTooltips()
    }

    private fun goToPage(pageNumber: Int) {
        // Uses the smooth-scroll default. onPageSelected then also rewrites the counter and
        // reports the page.
        viewPager.setCurrentItem(pageNumber)

        titleText.text = "${viewModel.getFlyerIdForPage(pageNumber)} / ${viewModel.viewerFlyerPageSize}"
    }

    private fun setCurrentPageIndicator(page: Int) {
        titleText.text = "$page / ${viewModel.viewerFlyerPageSize}"
        animateBottomBar()
        // The host activity receives the flyer id of the page, not its pager position.
        updatePageListener?.onUpdatePage(page)
    }

    private fun onBottomBarDismissed() {
        resumeTooltips()
        sharedViewModel.onBottomBarDismissed()
    }

    private fun pauseTooltips() {
        tooltipController.pause()
    }

    private fun resumeTooltips() {
        tooltipController.resume()
    }

    companion object {

        /**
         * A null source stores nothing, so sourceTracker falls back to orDefault.
         */
        fun newInstance(source: UtmMedium?, pushId: Long) = ViewerFragment().apply {
            val extras: Bundle = Bundle()
            source?.let {
                extras.putSerializable("BaseTrackableFragment.extraSource", source)
            }
            // A push id of zero or less is not stored; onCreateView then passes null.
            if (pushId > 0) {
                extras.putLong("push_id", pushId)
            }
            arguments = extras
        }

    }

}
