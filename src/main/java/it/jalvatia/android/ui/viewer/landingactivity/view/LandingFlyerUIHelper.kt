/*
 * Drives the flyer landing screen by turning view-model output into changes on the activity's
 * bound views and fragments. handleStatus takes each loading, content or error status, builds the
 * tab pager and tab controller, and picks the opening tab. A single BottomSheetBehavior, created
 * in initUI, hosts the product-detail fragment; its callbacks feed slide and state changes back to
 * the view model and drop the fragment once the sheet hides. Toolbar, tabs and banner switch
 * between a viewer look and a cross-sell look. initUI must run before any bottom-sheet call, since
 * until then the behavior is null and those calls do nothing.
 */
package it.jalvatia.android.ui.viewer.landingactivity.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.UnknownIdf
import com.melretec.sftracker.dvc.session.identifiers.FlyerMenuIdf
import com.melretec.sftracker.dvc.session.identifiers.PreviewShoppingListIdf
import com.melretec.sftracker.dvc.session.identifiers.ProductsListIdf
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import it.jalvatia.android.R
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ActivityViewerTabBinding
import it.jalvatia.android.databinding.SheetProductDetailBinding
import it.jalvatia.android.ui.common.customviews.RetailerLogoActionView.Mode
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsBuilder
import it.jalvatia.android.ui.shoppinglist.ShoppingListFragment
import it.jalvatia.android.ui.viewer.flyermenu.ViewerFlyerMenuFragment
import it.jalvatia.android.ui.viewer.landingactivity.adapter.TabLayoutAdapter
import it.jalvatia.android.ui.viewer.landingactivity.adapter.TabLayoutController
import it.jalvatia.android.ui.viewer.landingactivity.customview.BannerInfoListener
import it.jalvatia.android.ui.viewer.landingactivity.customview.BannerInfoType
import it.jalvatia.android.ui.viewer.landingactivity.customview.BannerInfoView
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.ItemTabBarViewer
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.LandingFlyerViewModel
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.StatusLandingFlyer
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.ToolbarData
import it.jalvatia.android.ui.viewer.preview.view.FlyerPreviewFragment
import it.jalvatia.android.ui.viewer.productdetails.view.fragment.ProductDetailsFragment
import it.jalvatia.android.ui.viewer.productslist.view.ProductsListFragment
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetStatus
import it.jalvatia.android.ui.viewer.shared.action.ViewerActionListener
import it.jalvatia.android.ui.viewer.shared.emptystate.ViewerEmptyState
import it.jalvatia.android.ui.viewer.shared.emptystate.ViewerEmptyStateHelper
import it.jalvatia.android.ui.viewer.shared.status.LandingStatus
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.viewerfragment.view.ViewerFragment
import it.jalvatia.android.utils.ext.becomeVisible
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Takes the activity, its binding and both view models; every view it touches comes from that one
 * binding.
 */
class LandingFlyerUIHelper(
    private val activity: AppCompatActivity,
    private val activityBinding: ActivityViewerTabBinding,
    private val viewModel: LandingFlyerViewModel,
    private val viewerSharedViewModel: ViewerSharedViewModel
) {

    /**
     * Written by callers; showViewerToolbar reads it to fill the toolbar and does nothing while it
     * is null.
     */
    var lastToolbarData: ToolbarData? = null
    /**
     * Open state for callers, starting on the viewer page; this class never changes it.
     */
    var currentLandingStatus = LandingStatus.VIEWER_PAGE

    /**
     * The binding views below are lazy, so each is looked up once, on first use, not when the
     * helper is built.
     */
    private val pager by lazy { activityBinding.pager }
    private val viewerContainer by lazy { activityBinding.contentLayout }
    private val bottomSheetContainer by lazy { activityBinding.containerBottomSheet }
    private val tabLayout by lazy { activityBinding.tabLayout }
    private val tabLayoutSeparator by lazy { activityBinding.tabLayoutSeparator }
    private val loadingLayout by lazy { activityBinding.viewerLoadingLayout }
    /**
     * The activity must implement ViewerEmptyState, or this cast throws the first time an empty
     * state is shown or hidden.
     */
    private val emptyStateHelper by lazy { ViewerEmptyStateHelper(activity as ViewerEmptyState, activityBinding.viewerEmptyState) }
    private val toolbarActionView by lazy { activityBinding.toolbarActionView.root }
    private val sheetProductDetailBinding: SheetProductDetailBinding by lazy { activityBinding.sheetProductDetail }
    private val bottomSheet by lazy { sheetProductDetailBinding.bottomSheet }
    private val bottomSheetHandle by lazy { sheetProductDetailBinding.bottomSheetHandle }

    // Tag under which the pager adapter registers the fragment of the current page
    private val fragmentTagProvider: () -> String by lazy { { "f${pager.currentItem}" } }
    /**
     * The shared view model doubles as the action listener, so session-exit events reach that same
     * model.
     */
    private val actionListener: ViewerActionListener = viewerSharedViewModel
    /**
     * Null until the first Content status builds the tabs, so badge updates before then are
     * dropped.
     */
    private var tabLayoutController: TabLayoutController? = null
    /**
     * Null until setupBottomSheet runs from initUI; every use goes through a safe call.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    private val bannerInfoView: BannerInfoView by lazy {
        // The banner's context must implement BannerInfoListener; the cast runs on the banner's
        // first use.
        activityBinding.bannerInfo.root.apply { setListener(context as BannerInfoListener) }
    }
    private val fragmentManager: FragmentManager by lazy { activity.supportFragmentManager }

    /**
     * Steps the bottom sheet down one level if it is open
     *
     * @return true if the bottom sheet was expanded or collapsed
     */
    fun bottomSheetIsOpen(): Boolean =
        when (bottomSheetBehavior?.state) {
            // Back steps go expanded to collapsed to hidden, one level per call; dragging,
            // settling, hidden or a null behavior return false.
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                true
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                true
            }
            else -> false
        }

    fun dismissPreviewFragment() {
        // Removes the preview only if one was added under the shared tag, yet always hides its
        // container.
        fragmentManager.findFragmentByTag(TAG_FRAGMENT_SLIDER)?.also {
            fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        activityBinding.viewerPreviewLayout.visibility = View.GONE
    }

    /**
     * Tracking source matching the fragment currently visible in the pager
     */
    fun getSourceDependOnCurrentFragmentTab(): ImpressionIdentifier =
        when (currentVisibleFragment) {
            is ViewerFragment -> ViewerIdf
            is ProductsListFragment -> ProductsListIdf
            is ViewerFlyerMenuFragment -> FlyerMenuIdf
            is ShoppingListFragment -> PreviewShoppingListIdf
            else -> UnknownIdf
        }


    /**
     * Show the banner information depending of the type provided
     */
    fun handleInfoBannerView(bannerInfoType: BannerInfoType) {
        // The banner view decides its own look from the type; this helper only passes the type
        // along.
        bannerInfoView.setupBannerMode(bannerInfoType)
    }

    /**
     * Handle [statusViewer] for the flyer to show it in the UI based on status
     *
     * @param pushId
     * @param statusViewer
     */
    fun handleStatus(pushId: Long, statusViewer: StatusLandingFlyer) {
        // Content builds the tabs before selecting one, because updatePosition looks tabs up by
        // index and needs them to exist.
        when (statusViewer) {
            StatusLandingFlyer.Loading -> {
                loadingLayout.visibility = View.VISIBLE
            }
            is StatusLandingFlyer.Content -> {
                loadingLayout.visibility = View.GONE
                // Each Content status builds a new adapter and controller, replacing any earlier
                // ones.
                setupTabs(
                    statusViewer.itemsTabBarViewer,
                    pushId,
                    statusViewer.source,
                    statusViewer.flyer,
                    statusViewer.originGibGroupId,
                    statusViewer.shoppingPlaylistType
                )
                // When the tab bar is allowed, the requested tab is selected, reported to the
                // shared model and then shown; otherwise the tabs stay hidden.
                if (statusViewer.canShowTabBar) {
                    val tabToOpen = statusViewer.tabToOpen
                    updatePosition(tabToOpen.position)
                    onShowTab(tabToOpen)
                    // Still gated by the view model's canShowNavigationTab, so a Content status
                    // with tabs allowed may leave them hidden.
                    showNavigationTabs()
                } else {
                    hideNavigationTabs()
                }
                emptyStateHelper.hideEmptyState()
            }
            StatusLandingFlyer.Error -> {
                // The error path shows the empty state and drops the loader but leaves any tabs
                // from an earlier Content as they were.
                emptyStateHelper.showErrorEmptyState()
                loadingLayout.visibility = View.GONE
            }
        }
    }

    fun hideBottomSheetIfNeeded() {
        // Only a resting collapsed or expanded sheet is hidden; a dragging or settling sheet is
        // left alone.
        if (isBottomSheetCollapsed(bottomSheetBehavior) || isBottomSheetExpanded(bottomSheetBehavior)) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun initUI() {
        // Must run before any bottom-sheet call, since it creates the behavior those calls rely
        // on.
        setupToolbar()
        setupBottomSheet()
    }

    fun onHideCrossell() {
        // Undoes onShowCrossell: the sheet container, viewer toolbar, tabs and banner come back;
        // the toolbar refills because CROSSELL mode fails the ready check.
        bottomSheetContainer.visible()
        showViewerToolbar()
        showNavigationTabs()
        showBannerIfNeeded()
    }

    fun onHideInsert() {
        showViewerToolbar()
        // Marks the pager's current fragment visible again once the insert is gone.
        makeViewPagerCurrentFragmentVisible()
    }

    fun onShowCrossell() {
        // Hides the sheet container, swaps the toolbar to cross-sell mode, hides tabs and banner,
        // then logs the exit.
        bottomSheetContainer.gone()
        setupCrossellToolbar()
        hideNavigationTabs()
        hideBannerView()
        viewModel.trackFlyerCloseExitCrossell()
    }

    fun onShowTab(tab: ItemTabBarViewer) {
        // Only forwards the tab to the shared view model; the pager is not moved here.
        viewerSharedViewModel.onShowTab(tab)
    }

    /**
     * Open preview fragment
     *
     * @param currentIndex
     */
    fun showPreviewFragment(currentIndex: Int) {
        val previewFragment = FlyerPreviewFragment.newInstance(currentIndex)
        // Shows the container before committing; replace swaps out any preview already there, so
        // repeated calls keep one preview.
        activityBinding.viewerPreviewLayout.visibility = View.VISIBLE
        fragmentManager.beginTransaction()
            .replace(R.id.viewer_preview_layout, previewFragment, TAG_FRAGMENT_SLIDER)
            .commitAllowingStateLoss()
    }

    /**
     * Show Product Details Fragment
     *
     * @param viewerSource
     * @param source
     * @param flyerGibId
     * @param flyer
     * @param gibGroupId
     * @param shoppingPlaylistType
     * @param shoppingPlaylistCategory
     * @param shoppingPlaylistPositionInCollection
     * @param bottomSheetStatus
     * @param withVariant
     */
    fun showProductDetailFragment(
        viewerSource: ImpressionIdentifier,
        source: ImpressionIdentifier,
        flyerGibId: String,
        flyer: Flyer,
        gibGroupId: Int,
        shoppingPlaylistType: ImpressionIdentifier?,
        shoppingPlaylistCategory: Int?,
        shoppingPlaylistPositionInCollection: Int?,
        bottomSheetStatus: BottomSheetStatus,
        withVariant: Boolean
    ) {
        // A missing playlist position goes to the fragment as -1.
        val productDetailFragment =
            ProductDetailsFragment.newInstance(
                viewerSource,
                source,
                flyerGibId,
                flyer,
                gibGroupId,
                shoppingPlaylistType,
                shoppingPlaylistCategory,
                shoppingPlaylistPositionInCollection ?: -1,
                bottomSheetStatus
            )
        // Added under ProductDetailsFragment.TAG so removeProductDetailsIfClosed can find it and
        // remove it when the sheet hides.
        fragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            replace(
                R.id.bottom_sheet_container,
                productDetailFragment,
                ProductDetailsFragment.TAG
            )
        }.commitAllowingStateLoss()

        bottomSheet.apply {
            // Sizes the sheet from the container's current height and picks the peek height before
            // showing it, for example a 1800 px container with a 120 px margin gives a 1680 px
            // sheet.
            configureBottomSheet(this, bottomSheetContainer.height, withVariant)
            visible()
        }

        // Maps the requested status onto the behavior's state constants; there are only two, so
        // the when is exhaustive.
        val state = when (bottomSheetStatus) {
            BottomSheetStatus.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
            BottomSheetStatus.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
        }

        // The arrow is set straight from the target state instead of waiting for the behavior's
        // callback.
        updateBottomSheetHandle(state)
        bottomSheetBehavior?.state = state
    }

    /**
     * Show viewer toolbar with data
     *
     */
    fun showViewerToolbar() {
        // Skips the rebuild when mode, image, title and subtitle are all set already, so repeated
        // calls don't reset the view.
        if (isViewerToolbarReady()) {
            return
        }
        lastToolbarData?.let { toolbarData ->
            val slug = toolbarData.retailer.slug
            toolbarActionView.apply {
                retailerImageUrl = DCApiHelper.getEndpointForRetailerImage(slug)
                // Mode becomes VIEWER only when a title exists; with a null title the ready check
                // keeps failing, and each call rebuilds the toolbar.
                toolbarData.title?.let {
                    title = it
                    mode = Mode.VIEWER
                }
                toolbarData.subTitle?.let { subtitle = it }
                // Tapping the toolbar opens the retailer details for the retailer in this toolbar
                // data.
                setOnClickListener { openRetailerDetails(toolbarData, it) }
            }
        }
    }

    private fun hideBannerView() {
        bannerInfoView.visibility = View.GONE
    }

    private fun showBannerIfNeeded() {
        // Whether the banner shows is up to the banner view itself.
        bannerInfoView.showIfNeeded()
    }

    private fun isBottomSheetCollapsed(bottomSheetBehavior: BottomSheetBehavior<LinearLayout>?) =
        bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED

    private fun isBottomSheetExpanded(bottomSheetBehavior: BottomSheetBehavior<LinearLayout>?) =
        bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * Finds the pager's current page by tag, for example item 2 looks up "f2"; null if that page
     * has no fragment yet.
     */
    val currentVisibleFragment: Fragment?
        get() = fragmentManager.findFragmentByTag(fragmentTagProvider.invoke())

    fun hideInfoBannerViewIfNeeded() {
        // Only a banner of the request-permission type is hidden; other types stay as they are.
        bannerInfoView.hideIfTypeIsRequestPermission()
    }

    fun makeViewPagerCurrentFragmentVisible() {
        // Called when an insert or the product sheet closes, so the page under it is flagged
        // visible again.
        currentVisibleFragment?.becomeVisible()
    }


    /**
     * Show viewer toolbar
     *
     */
    fun onShowInsert() {
        // Same as showViewerToolbar, so an already ready toolbar is kept as it is.
        showViewerToolbar()
    }

    /**
     * Update badge with number of saved items
     *
     * @param total
     */
    fun updateBadgeSavedItems(total: Int) {
        // No-op until setupTabs has made the controller.
        tabLayoutController?.updateBadgeSavedItems(total)
    }

    /**
     * Update the position of the tabs
     *
     * @param position
     */
    fun updatePosition(position: Int) {
        // getTabAt returns null for a position outside the built tabs, and that null is what
        // selectTab gets.
        tabLayout.selectTab(tabLayout.getTabAt(position))
    }

    private fun setupBottomSheet() {
        // The behavior is attached to the sheet binding's root, while the child bottomSheet view
        // is the one sized and shown later.
        bottomSheetBehavior = BottomSheetBehavior.from(sheetProductDetailBinding.root).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Slide offsets run from 0 when collapsed to 1 when expanded and go below 0
                    // toward hidden; the model and the arrow get each value.
                    viewModel.onBottomSheetSlideChange(slideOffset)
                    updateHandleArrow(bottomSheetHandle, slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // On each state change the handle is set, the model told, and on hidden the
                    // product fragment removed.
                    updateBottomSheetHandle(newState)
                    viewModel.onBottomSheetStateChanged(newState)
                    removeProductDetailsIfClosed(newState)
                }
            })
            // The sheet starts hidden and only shows once showProductDetailFragment sets a state.
            // A sheet that can't hide stays up at its peek height, over the pages.
            isHideable = true
            // Starts hidden, so the product-detail area is off screen until a product is opened.
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun updateBottomSheetHandle(newState: Int) {
        // Only the two resting states move the arrow; other states leave it as onSlide last set
        // it.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                updateHandleArrow(bottomSheetHandle, 1f)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                updateHandleArrow(bottomSheetHandle, 0f)
            }
        }
    }

    /**
     * The toolbar counts as ready only in VIEWER mode with image URL, title and subtitle all set.
     */
    private fun isViewerToolbarReady() =
        toolbarActionView.mode == Mode.VIEWER &&
                toolbarActionView.retailerImageUrl != null &&
                toolbarActionView.title != null &&
                toolbarActionView.subtitle != null

    private fun configureBottomSheet(
        bottomSheet: LinearLayout,
        containerHeight: Int,
        withVariant: Boolean
    ) {
        // The layout params are written back so the view takes the new height on the next layout
        // pass.
        bottomSheet.layoutParams.apply {
            height = containerHeight - bottomSheet.resources.getDimensionPixelSize(
                R.dimen.sheet_viewer_margin
            )
        }.also {
            bottomSheet.layoutParams = it
        }

        var sheetPeek = 0

        // A product with variants needs the taller peek so the variant row fits in the collapsed
        // sheet.
        if (withVariant) {
            sheetPeek =
                bottomSheet.context.resources.getDimensionPixelSize(R.dimen.sheet_viewer_peek_with_variant)
        } else {
            sheetPeek =
                bottomSheet.context.resources.getDimensionPixelSize(R.dimen.sheet_viewer_peek)
        }

        // Does nothing if initUI has not run, because the behavior is still null.
        bottomSheetBehavior?.peekHeight = sheetPeek
    }

    private fun removeProductDetailsIfClosed(slideState: Int) {
        // On hidden the detail fragment goes away, so the next product opens a fresh one.
        if (slideState == BottomSheetBehavior.STATE_HIDDEN) {
            fragmentManager.findFragmentByTag(ProductDetailsFragment.TAG)?.also {
                fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
            makeViewPagerCurrentFragmentVisible()
        }
    }

    private fun updateHandleArrow(arrow: ImageView, slideOffset: Float) {
        // Below the halfway point the arrow points up and above it points down; at exactly 0.5
        // neither branch runs and the arrow keeps its last icon and alpha.
        if (slideOffset < 0.5f) {
            arrow.alpha = viewModel.calculateAlpha(slideOffset)
            arrow.setImageResource(R.drawable.icon_arrow_up_big)
        } else if (slideOffset > 0.5f) {
            arrow.alpha = viewModel.calculateAlpha(slideOffset)
            arrow.setImageResource(R.drawable.icon_arrow_down_big)
        }
    }

    private fun setupCrossellToolbar() {
        toolbarActionView.apply {
            // Only mode and title change; image and subtitle keep their viewer values, which is
            // why the ready check looks at mode.
            mode = Mode.CROSSELL
            title = rootView.context.getString(R.string.related_flyers)
        }
    }

    private fun hideNavigationTabs() {
        tabLayout.visibility = View.GONE
        tabLayoutSeparator.visibility = View.GONE
    }

    private fun showNavigationTabs() {
        // The view model can veto the tabs even when callers ask to show them.
        if (viewModel.canShowNavigationTab()) {
            tabLayout.visibility = View.VISIBLE
            tabLayoutSeparator.visibility = View.VISIBLE
        }
    }

    private fun setupTabs(
        itemsTabBarViewer: List<ItemTabBarViewer>,
        pushId: Long,
        source: ImpressionIdentifier,
        flyer: Flyer,
        originGibGroupId: Int?,
        shoppingPlaylistType: ImpressionIdentifier?
    ) {
        val tabLayoutAdapter =
            TabLayoutAdapter(
                activity,
                itemsTabBarViewer,
                pushId,
                source,
                flyer,
                originGibGroupId,
                shoppingPlaylistType
            )
        pager.apply {
            // Keeps every other page alive beside the current one, for example four tabs give a
            // limit of 3.
            offscreenPageLimit = itemsTabBarViewer.size - 1
            // Swiping is off, so the pager only moves when code sets its item.
            isUserInputEnabled = false
            adapter = tabLayoutAdapter
        }
        // The controller ties the tab layout to the pager and reports tab selection and
        // unselection to the view model.
        tabLayoutController = TabLayoutController(
            pager,
            viewerContainer,
            itemsTabBarViewer,
            tabLayout,
            { viewModel.onLandingTabSelected(it) },
            { viewModel.onLandingTabUnselected(it) }
        )
    }

    private fun setupToolbar() {
        activityBinding.mainToolbar.apply {
            // Replaces the default overflow icon and sets the start inset used when a navigation
            // icon is shown.
            overflowIcon = AppCompatResources.getDrawable(rootView.context, R.drawable.icon_menu)
            setContentInsetStartWithNavigation(resources.getDimensionPixelSize(R.dimen.default_margin))
        }
    }

    private fun openRetailerDetails(toolbarData: ToolbarData, it: View) {
        // The session exit is recorded before the retailer screen starts.
        actionListener.setViewerSessionExit(RetailerDetailsIdf)
        RetailerDetailsBuilder()
            .with(activity)
            .from(getSourceDependOnCurrentFragmentTab())
            .retailer(toolbarData.retailer)
            .build()
            .start()
    }

    companion object {
        /**
         * Shared by showPreviewFragment and dismissPreviewFragment so the preview can be found and
         * removed.
         */
        private const val TAG_FRAGMENT_SLIDER = "FlyerPreviewFragment"
    }
}
