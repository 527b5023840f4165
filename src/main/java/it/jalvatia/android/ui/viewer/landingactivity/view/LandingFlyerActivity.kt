/*
 * Drives the viewer screen from two view models. LandingFlyerViewModel loads the flyer and
 * supplies the toolbar data and tab events; the ViewerSharedViewModel, which the tab fragments
 * share, carries the viewer state, the current page and the user actions. onCreate reads the
 * viewer data from the intent, builds both view models and the UI helper, starts the collectors,
 * and loads the flyer only when savedInstanceState is null. Each Content status hands the flyer to
 * the shared view model, but the intent's extras are applied once, and only on a fresh start. A
 * single back callback closes overlays in a fixed order.
 */
package it.jalvatia.android.ui.viewer.landingactivity.view

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import it.jalvatia.android.R
import it.jalvatia.android.category.feature.router.CategoryRouterImpl
import it.jalvatia.android.data.model.interfaces.UpdateViewerPage
import it.jalvatia.android.databinding.ActivityViewerTabBinding
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.viewer.landingactivity.customview.BannerInfoListener
import it.jalvatia.android.ui.viewer.landingactivity.customview.BannerInfoType
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.LandingFlyerViewModel
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.StatusLandingFlyer
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.finelocationlanding.FineLocationLandingHandlerImpl
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.finelocationlanding.FineLocationLandingStatus
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetStatus
import it.jalvatia.android.ui.viewer.shared.action.ViewerActivityAction
import it.jalvatia.android.ui.viewer.shared.emptystate.ViewerEmptyState
import it.jalvatia.android.ui.viewer.shared.status.ViewerStatus
import it.jalvatia.android.ui.viewer.shared.viewmodel.SharedViewModelParameters
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerBaseData
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModelFactory
import it.jalvatia.android.ui.viewer.viewerfragment.viewmodel.NavigationEvent
import it.jalvatia.android.utils.intent.ImplicitIntent
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The flyer viewer screen. It is opened through [LandingFlyerActivityBuilder] (or the viewer
 * router) with the [ViewerBaseData] of the flyer to show: it loads the flyer, shows its tabs
 * (viewer, products, flyer menu, shopping list) and hands the viewer its pages; then it opens the
 * page, the product or the area its extras ask for.
 */
class LandingFlyerActivity : Hilt_LandingFlyerActivity(), ViewerEmptyState, BannerInfoListener, UpdateViewerPage {

    /**
     * What to show; null when the activity was started without viewer data.
     */
    val viewerData: ViewerBaseData?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Read from the current intent on every access, with the type-safe getter on API 33
            // and up and the deprecated one below.
            intent.getParcelableExtra(EXTRA_VIEWER_DATA, ViewerBaseData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_VIEWER_DATA)
        }

    private lateinit var binding: ActivityViewerTabBinding
    private lateinit var viewModel: LandingFlyerViewModel
    private lateinit var uiHelper: LandingFlyerUIHelper
    private val sharedViewModel: ViewerSharedViewModel by viewModels {
        ViewerSharedViewModelFactory(SharedViewModelParameters.getInstance(), this)
    }

    /**
     * -1 when the intent carries no push id.
     */
    private val pushId: Long
        get() = intent.getLongExtra(EXTRA_PUSH_ID, -1L)

    /**
     * registerForActivityResult must run before the activity is started, hence a field
     * initializer; uiHelper is used only inside the callback, which comes after onCreate.
     */
    private val fineLocationRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) uiHelper.hideInfoBannerViewIfNeeded()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing to show without a flyer.
        val viewerData = viewerData ?: run {
            // finish() does not end onCreate, so the return is what keeps the rest from running
            // without data.
            finish()
            return
        }
        binding = ActivityViewerTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar(true)
        // The retailer toolbar view shows the title.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The factory carries the viewer data; if this activity already has the view model, the
        // provider returns it and the factory is not used.
        viewModel = ViewModelProvider(this, LandingFlyerViewModel.Factory(viewerData))[LandingFlyerViewModel::class.java]
        // uiHelper must exist before the back callback and the collectors below, since they all
        // call it.
        uiHelper = LandingFlyerUIHelper(this, binding, viewModel, sharedViewModel)
        uiHelper.initUI()
        // Tied to this activity's lifecycle, so the callback is active only while the activity is
        // at least started.
        onBackPressedDispatcher.addCallback(this, backCallback)
        // savedInstanceState == null marks a fresh start, and only a fresh start opens the
        // intent's extras.
        observeLanding(viewerData, savedInstanceState == null)
        observeViewer()
        if (savedInstanceState == null) {
            viewModel.loadFlyer()
        }
    }

    private fun observeLanding(viewerData: ViewerBaseData, isNewStart: Boolean) {
        // Local to this collector: on a fresh start the first Content sees true and every later
        // one sees false, so a reload after a retry hands the flyer over again but does not reopen
        // the product sheet or the banner.
        var openExtras = isNewStart
        lifecycleScope.launch {
            viewModel.status.collect { status ->
                uiHelper.handleStatus(pushId, status)
                if (status is StatusLandingFlyer.Content) {
                    onFlyerLoaded(viewerData, status.flyer, openExtras)
                    openExtras = false
                }
            }
        }
        lifecycleScope.launch {
            // A null value is skipped; the last non-null one is stored on the helper before the
            // toolbar is shown.
            viewModel.toolbarData.collect { toolbarData ->
                toolbarData ?: return@collect
                uiHelper.lastToolbarData = toolbarData
                uiHelper.showViewerToolbar()
            }
        }
        lifecycleScope.launch {
            // Unselect events are dropped; only selected tabs reach the helper.
            viewModel.getTabEvents().collect { (tab, selected) ->
                if (selected) uiHelper.onShowTab(tab)
            }
        }
    }

    /**
     * The viewer gets the pages, opening on the product's page or the page asked for; then the
     * product of the extras (or the deep link's enrichment) is shown and the precise location
     * banner when it is due.
     */
    private fun onFlyerLoaded(viewerData: ViewerBaseData, flyer: Flyer, openExtras: Boolean) {
        // Example: a product page extra of 5 opens page 5, while a missing extra (-1) or 0 falls
        // back to the page in viewerData.
        val productPage = intent.getIntExtra(EXTRA_PRODUCT_PAGE, -1)
        sharedViewModel.loadViewerState(flyer, productPage.takeIf { it > 0 } ?: viewerData.pageNumber)
        if (!openExtras) return
        // The product id extra wins; otherwise a non-empty enrichment id is used, and with neither
        // no sheet opens.
        val productId = intent.getStringExtra(EXTRA_PRODUCT_ID) ?: viewerData.enrichmentId.takeIf { it.isNotEmpty() }
        productId?.let { id ->
            // The sheet takes its height from its container, which is laid out by then.
            binding.containerBottomSheet.post {
                // The group id falls back to -1, a playlist category or position of -1 becomes
                // null, and the sheet opens collapsed.
                uiHelper.showProductDetailFragment(
                    viewerSource = viewerData.source,
                    source = ViewerIdf,
                    flyerGibId = id,
                    flyer = flyer,
                    gibGroupId = viewerData.gibGroupId ?: -1,
                    shoppingPlaylistType = viewerData.shoppingPlaylistType,
                    shoppingPlaylistCategory = viewerData.shoppingPlaylistCategory.takeIf { it != -1 },
                    shoppingPlaylistPositionInCollection = intent.getIntExtra(EXTRA_POSITION_GIB_IN_COLLECTION, -1)
                        .takeIf { it != -1 },
                    bottomSheetStatus = BottomSheetStatus.COLLAPSED,
                    withVariant = false
                )
            }
        }
        // Reached only on the first Content of a fresh start, because of the early return above;
        // NOT_SHOW leaves the banner as it is.
        when (FineLocationLandingHandlerImpl().getFineLocationLandingStatus()) {
            FineLocationLandingStatus.SHOW -> uiHelper.handleInfoBannerView(BannerInfoType.REQUEST_PERMISSION)
            FineLocationLandingStatus.SHOW_LAST_TIME -> uiHelper.handleInfoBannerView(BannerInfoType.REQUEST_PERMISSION_LAST_TIME)
            FineLocationLandingStatus.NOT_SHOW -> Unit
        }
    }

    private fun observeViewer() {
        lifecycleScope.launch {
            // Only OpenProductDetail is handled; unlike the extras path, it takes the source and
            // playlist values from the action and only the group id from viewerData.
            sharedViewModel.getActivityActions().collect { action ->
                when (action) {
                    is ViewerActivityAction.OpenProductDetail -> uiHelper.showProductDetailFragment(
                        viewerSource = action.viewerSource,
                        source = action.productsListIdf,
                        flyerGibId = action.flyerGibId,
                        flyer = action.flyer,
                        gibGroupId = viewerData?.gibGroupId ?: -1,
                        shoppingPlaylistType = action.collectionType,
                        shoppingPlaylistCategory = action.shoppingPlaylistCategoryId,
                        shoppingPlaylistPositionInCollection = action.position,
                        bottomSheetStatus = action.bottomSheetStatus,
                        withVariant = false
                    )
                }
            }
        }
        lifecycleScope.launch {
            // Every hide request is passed to the helper.
            sharedViewModel.getBottomSheetHideRequests().collect { uiHelper.hideBottomSheetIfNeeded() }
        }
        lifecycleScope.launch {
            sharedViewModel.getUserActions().collect(::onUserAction)
        }
        lifecycleScope.launch {
            // previous starts at the current status, so an exit is noticed only when the status
            // actually leaves CROSSELL or FLYER_INSERT. Example: CROSSELL followed by another
            // status calls onShowCrossell, then onHideCrossell.
            var previous = sharedViewModel.status.value
            sharedViewModel.status.collect { status ->
                when {
                    // The two whens are separate, so a move straight from CROSSELL to FLYER_INSERT
                    // hides the cross-sell and shows the insert.
                    status == ViewerStatus.CROSSELL -> uiHelper.onShowCrossell()
                    previous == ViewerStatus.CROSSELL -> uiHelper.onHideCrossell()
                }
                when {
                    status == ViewerStatus.FLYER_INSERT -> uiHelper.onShowInsert()
                    previous == ViewerStatus.FLYER_INSERT -> uiHelper.onHideInsert()
                }
                previous = status
            }
        }
    }

    private fun onUserAction(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.ShareFlyer -> ImplicitIntent.shareResource(event.flyer, this)
            is NavigationEvent.OpenFlyer ->
                ViewerRouterImpl(this).openFlyer(this, event.flyer, ViewerIdf, event.categoryId)
            is NavigationEvent.OpenCategory -> CategoryRouterImpl(this).openCategory(event.category, ViewerIdf)
            // The current page is taken as one-based and the preview gets a zero-based index: page
            // 3 gives 2.
            NavigationEvent.ShowPreview -> uiHelper.showPreviewFragment(sharedViewModel.currentPage.value - 1)
            NavigationEvent.Error ->
                Toast.makeText(this, R.string.viewer_message_error_while_loading, Toast.LENGTH_SHORT).show()
            // Nothing to do for this event here.
            NavigationEvent.DismissTooltip -> Unit
        }
    }

    /**
     * Back closes the product sheet, the preview, the discovery and the cross-sell page (back to the
     * last page) before it leaves the viewer.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        // The checks run in this order. When bottomSheetIsOpen() is true, back does nothing more
        // in this callback.
        override fun handleOnBackPressed() {
            when {
                uiHelper.bottomSheetIsOpen() -> Unit
                binding.viewerPreviewLayout.visibility == View.VISIBLE -> uiHelper.dismissPreviewFragment()
                sharedViewModel.status.value == ViewerStatus.DISCOVERY -> sharedViewModel.dismissViewerActions()
                sharedViewModel.status.value == ViewerStatus.CROSSELL -> {
                    sharedViewModel.onCrossellBackPressed()
                    // After leaving the cross-sell, the first viewer state is awaited and the
                    // preview selects its pageCount, the last page; a failed state selects
                    // nothing.
                    lifecycleScope.launch {
                        sharedViewModel.viewerState.first().getOrNull()?.let { sharedViewModel.onPreviewSelected(it.pageCount) }
                    }
                }
                // BaseActivity's back (onFinish, its exit animation) leads here: the activity's own back finishes it.
                else -> {
                    // Disabling the callback first makes the dispatcher skip it, so the back sent
                    // again goes to the next handler instead of looping here; the callback is
                    // never enabled again.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * Stores the page in the shared view model; the preview reads its position from there.
     */
    override fun onUpdatePage(page: Int) {
        sharedViewModel.setCurrentPage(page)
    }

    /**
     * Any empty state type retries the whole flyer load, and returning true reports the retry as
     * handled.
     */
    override fun onEmptyStateRetry(type: EmptyStateHelper.EmptyStateType): Boolean {
        viewModel.loadFlyer()
        return true
    }

    override fun onEmptyStateShow(type: EmptyStateHelper.EmptyStateType) = Unit

    override fun invalidateMenuOptions() {
        invalidateOptionsMenu()
    }

    /**
     * The type is ignored: both modes ask for fine location, and only a grant hides the banner,
     * through the launcher's callback.
     */
    override fun onBannerInfoActionClick(type: BannerInfoType) {
        fineLocationRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onBannerInfoClosed(type: BannerInfoType) = Unit

    /**
     * Intent extra keys, prefixed with the class name. Where they are read, a missing extra falls
     * back to -1 or null.
     */
    companion object {
        const val EXTRA_VIEWER_DATA = "LandingFlyerActivity.viewerData"
        const val EXTRA_PRODUCT_ID = "LandingFlyerActivity.productId"
        const val EXTRA_PRODUCT_PAGE = "LandingFlyerActivity.productPage"
        const val EXTRA_POSITION_GIB_IN_COLLECTION = "LandingFlyerActivity.positionGibInCollection"
        const val EXTRA_PUSH_ID = "LandingFlyerActivity.pushId"
        const val EXTRA_FLYER_INSERT_ID = "LandingFlyerActivity.flyerInsertId"
        const val EXTRA_FLYER_ORIGIN_ID = "LandingFlyerActivity.flyerOriginId"
    }
}
