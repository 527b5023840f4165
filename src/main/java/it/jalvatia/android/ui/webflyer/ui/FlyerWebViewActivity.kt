/*
 * Shows a flyer page in a WebView, with Compose views for the toolbar, a floating bottom bar and a
 * tooltip, and turns view model flows into navigation, snackbars, dialogs and menu changes.
 * onCreate starts each observer once; setupContentView must assign the binding first, because the
 * lazy view fields read it. The preferred retailer view model is assigned in onCreate before any
 * menu exists, since each menu build restarts a collector that swaps the heart icon on the new
 * MenuItem. URLs get consent and A/B test query parameters added in a coroutine before the WebView
 * loads them.
 */
package it.jalvatia.android.ui.webflyer.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melretec.core.sftracker.TrackingSource
import com.melretec.coreui.ActionItem
import com.melretec.coreui.FloatingBottomBar
import com.melretec.coreui.PopupPosition
import com.melretec.coreui.Tooltip
import com.melretec.coreui.animation.DCAnimatedVisibility
import com.melretec.sftracker.dvc.session.identifiers.NextFlyerSessionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.WebFlyerSessionIdentifier
import com.webfacile.volantinofacile.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.databinding.ActivityWebFlyerBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.contract.router.RetailerRouter
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.retailer.feature.router.RetailerRouterImpl
import it.jalvatia.android.ui.base.activity.web.BaseWebViewActivity
import it.jalvatia.android.ui.drawer.location.settingslocation.SettingsLocationActivityBuilder
import it.jalvatia.android.ui.preferredretailers.showRemovePreferredRetailerDialog
import it.jalvatia.android.ui.preferredretailers.showSnackbarNewPreferredRetailer
import it.jalvatia.android.ui.preferredretailers.toggle.PreferredRetailerToggleState
import it.jalvatia.android.ui.preferredretailers.viewmodel.toggle.RetailerEvent
import it.jalvatia.android.ui.preferredretailers.viewmodel.toggle.PreferredRetailersToggleViewModel
import it.jalvatia.android.ui.preferredretailers.viewmodel.toggle.PreferredRetailersToggleViewModelFactory
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsLauncher
import it.jalvatia.android.ui.shoppinglist.eventbus.ShoppingListEventBus
import it.jalvatia.android.ui.shoppinglist.utils.showAddedToShoppingListMessage
import it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment
import it.jalvatia.android.ui.viewer.toolbar.view.FlyerToolbar
import it.jalvatia.android.ui.viewer.toolbar.view.ToolbarAction
import it.jalvatia.android.ui.viewer.toolbar.view.ToolbarState
import it.jalvatia.android.utils.coroutines.uiDispatcher
import it.jalvatia.android.utils.ext.hide
import it.jalvatia.android.utils.ext.show
import it.jalvatia.android.utils.ext.showError
import it.jalvatia.android.utils.intent.ExplicitIntent
import it.jalvatia.android.utils.intent.ImplicitIntent
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.router.ViewerRouter
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class FlyerWebViewActivity : Hilt_FlyerWebViewActivity() {

    /**
     * Lazy, so the router is built on first use, when the activity can serve as its context.
     */
    private val viewerRouter: ViewerRouter by lazy { ViewerRouterImpl(this) }

    /**
     * Assigned in setupPreferredRetailersToggle during onCreate; the observers and menu handlers
     * read it later, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var preferredRetailersToggleViewModel: PreferredRetailersToggleViewModel

    /**
     * Kept so each new menu cancels the collector bound to the previous MenuItem before starting a
     * new one.
     */
    private var preferredStatusJob: Job? = null

    /**
     * Assigned in setupContentView; the lazy view fields below must not be read before that runs.
     */
    private lateinit var binding: ActivityWebFlyerBinding

    private val retailerRouter: RetailerRouter = RetailerRouterImpl(this)

    /**
     * Activity-scoped, so the same instance survives configuration changes; the factory receives
     * this activity.
     */
    private val viewModel: WebFlyerViewModel by viewModels { WebFlyerViewModelFactory(this) }

    private val rootLayout by lazy { binding.container }

    override val webView: WebView by lazy { binding.webView }

    private val contentComposeView by lazy { binding.contentComposeView }

    private val fragmentContainer by lazy { binding.fragmentContainer }

    private val toolbarComposeView by lazy { binding.toolbarComposeView }

    private val tooltipComposeView by lazy { binding.tooltipComposeView }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts. Only launchLocationSettings uses it, so an OK result reloads the
     * toolbar after location settings close.
     */
    private val intentLauncher = registerForActivityResult(StartActivityForResult()) { intent ->
        if (intent.resultCode == Activity.RESULT_OK) {
            viewModel.reloadToolbar()
        }
    }

    private fun setupContent() {
        contentComposeView.setContent {
            // collectAsState is not lifecycle-aware, so this collects for as long as the
            // composition exists.
            val bottomBarState by viewModel.bottomBarStateFlow.collectAsState()
            // Shown only in the next brochure test's variant A; the next flyer button shimmers
            // once the view model enables it.
            DCAnimatedVisibility(bottomBarState.show) {
                // The two actions only forward taps to the view model; the button's shimmer
                // follows the state's shimmerEnabled flag.
                FloatingBottomBar(
                    listOf(
                        ActionItem.IconItem(R.string.viewer_crossell_button, { viewModel.onTapCrossellIcon() }, R.drawable.icon_flyer),
                        ActionItem.ButtonItem(R.string.viewer_next_flyer_button, { viewModel.onTapNextFlyerButton() }, bottomBarState.shimmerEnabled),
                    ),
                )
            }
        }
    }

    private fun setupToolbar() {
        // The up arrow is handled as android.R.id.home in onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        observeToolbarActionFlow()
        toolbarComposeView.setContent {
            // The toolbar receives the state flow itself and collects it inside its own
            // composition.
            FlyerToolbar(
                toolbarStateFlow = viewModel.toolbarStateFlow,
                onRetailerDetailsClick = viewModel::onRetailerDetailsClick,
                onClickInfoStore = viewModel::onClickInfoStore,
                onFixPositionClick = viewModel::onFixPositionClick,
            )
        }
    }

    private fun setupTooltip() {
        tooltipComposeView.setContent {
            // Unlike the bottom bar, this collection stops while the activity is below STARTED.
            val isTooltipShown by viewModel.tooltipVisibleFlow
                .collectAsStateWithLifecycle()

            // Runs on each recomposition, so the host view is always visible; only the animated
            // visibility hides the tooltip.
            tooltipComposeView.show()
            DCAnimatedVisibility(isTooltipShown) {
                Box(modifier = Modifier.width(243.dp)) {
                    Tooltip(
                        stringResource(R.string.viewer_next_flyer_tooltip_title),
                        stringResource(R.string.viewer_next_flyer_tooltip_message),
                        PopupPosition.BottomEnd,
                        {
                            // Dismissing is left to the view model, which is expected to turn
                            // tooltipVisibleFlow false.
                            viewModel.dismissTooltip()
                        },
                    )
                }
            }
        }
    }

    private fun observeAddProduct() {
        // Collects in lifecycleScope without repeatOnLifecycle, so it keeps running while the
        // activity is stopped, until it is destroyed.
        lifecycleScope.launch {
            ShoppingListEventBus.productAddedEvents.collect {
                showAddedToShoppingListMessage(rootLayout)
            }
        }
    }

    private fun observePreferredAction() {
        lifecycleScope.launch {
            preferredRetailersToggleViewModel.retailerEvents.collect {
                // Added only shows a snackbar; ConfirmRemove asks first, and the removal runs only
                // from the dialog's confirm callback.
                when (it) {
                    is RetailerEvent.Added -> it.retailerName.let { retailerName ->
                        showSnackbarNewPreferredRetailer(
                            retailerName,
                            rootLayout,
                            WebFlyerSessionIdentifier,
                        )
                    }

                    is RetailerEvent.ConfirmRemove -> it.retailerName.let { retailerName ->
                        showRemovePreferredRetailerDialog(retailerName) {
                            preferredRetailersToggleViewModel.onConfirmRemovePreferredRetailer()
                        }
                    }
                }
            }
        }
    }

    /**
     * The item is nullable because findItem returns null when the menu lacks the heart entry; both
     * icon setters then do nothing.
     */
    private fun observePreferredStatus(item: MenuItem?) {
        preferredStatusJob?.cancel()
        // repeatOnLifecycle restarts collection each time the activity reaches STARTED and cancels
        // it on stop, so icon updates happen only while visible.
        preferredStatusJob = lifecycleScope.launch(uiDispatcher) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                preferredRetailersToggleViewModel.toggleState.collect {
                    when (it) {
                        PreferredRetailerToggleState.ADDED -> setFavoriteIcon(item)
                        PreferredRetailerToggleState.REMOVED -> setUnfavoriteIcon(item)
                        // An error leaves the current icon unchanged.
                        PreferredRetailerToggleState.ERROR -> showError()
                    }
                }
            }
        }
    }

    private fun observeToolbarActionFlow() {
        lifecycleScope.launch {
            viewModel.actionsFlow.collect {
                // Maps each toolbar action to an Android navigation call that needs this activity.
                when (it) {
                    is ToolbarAction.InfoStoreClicked -> openStore(it.store)
                    is ToolbarAction.RetailerDetailsClicked -> showRetailerDetails(it.retailer, it.trackingSource)
                    is ToolbarAction.FixPositionClicked -> launchLocationSettings()
                }
            }
        }
    }

    private fun observeUserAction() {
        lifecycleScope.launch {
            viewModel.eventsFlow.collect {
                when (it) {
                    WebFlyerViewModel.WebFlyerEvent.Error -> showError()
                    is WebFlyerViewModel.WebFlyerEvent.ShowNextFlyer -> {
                        // Opens the next flyer tagged with the next-flyer session and the event's
                        // category, then clears the request flag in the view model.
                        viewerRouter
                            .openFlyer(this@FlyerWebViewActivity, it.flyer, NextFlyerSessionIdentifier, it.categoryId)
                        viewModel.resetNextFlyerRequested()
                    }

                    is WebFlyerViewModel.WebFlyerEvent.OpenCrossSell ->
                        showCrossellFragment(it.flyer, it.category, it.initialLoad)

                    // Closing cross-sell hides the fragment container and rebuilds the menu that
                    // showCrossellFragment emptied.
                    WebFlyerViewModel.WebFlyerEvent.CloseCrossSell -> refreshOptionsMenu()
                }
            }
        }
    }

    private fun showRetailerDetails(
        retailer: Retailer,
        trackingSource: TrackingSource,
    ) {
        // When the launcher yields no intent, nothing is started.
        RetailerDetailsLauncher()
            .withContext(this)
            .withOrigin(trackingSource)
            .withRetailer(retailer)
            .create()
            .getIntent()
            ?.let { ExplicitIntent.start(this, it, null) }
    }

    private fun launchLocationSettings() {
        val intent = SettingsLocationActivityBuilder()
            .with(this)
            .from(WebFlyerSessionIdentifier)
            .build()
            .intent()
        // Started through intentLauncher so that an OK result reloads the toolbar.
        intentLauncher.launch(intent)
    }

    private fun openStore(store: Store) {
        retailerRouter.openRetailer(store, WebFlyerSessionIdentifier, 1)
    }

    private fun setUnfavoriteIcon(item: MenuItem?) {
        // Uses the activity's own getDrawable; the icon is left unchanged when either the drawable
        // or the item is null.
        val drawable = getDrawable(R.drawable.icon_heart)
        if (drawable != null && item != null) {
            item.icon = drawable
        }
    }

    private fun setFavoriteIcon(item: MenuItem?) {
        val drawable = ContextCompat.getDrawable(this, R.drawable.icon_heart_full) ?: return
        // mutate() gives this drawable its own state, so tinting does not spread to other users of
        // the same resource.
        drawable.mutate().setTint(ContextCompat.getColor(this, R.color.icon_color))
        item?.icon = drawable
    }

    /**
     * The default toolbar is disabled because the toolbar is drawn by toolbarComposeView.
     */
    override fun isDefaultToolbarEnabled() = false

    private val flyer: Flyer?
        get() = intent.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(flyerExtraKey, Flyer::class.java)
            } else {
                getParcelableExtra<Parcelable>(flyerExtraKey) as? Flyer
            }
        }

    @SuppressLint("CommitTransaction")
    private fun showCrossellFragment(flyer: Flyer, category: Category, fromPreviousFlyer: Boolean) {
        // Rebuilding the menu here relies on onCreateOptionsMenu returning false while the toolbar
        // state is CrossSellLoading.
        clearMenu()
        // The fragment is replaced only when the event marks an initial load; otherwise the
        // fragment already in the container is shown again unchanged.
        if (fromPreviousFlyer) {
            val fragment = FlyerCrossSellFragment.newInstance(flyer, category)
            supportFragmentManager.beginTransaction()
                .replace(fragmentContainer.id, fragment)
                .commit()
        }
        fragmentContainer.show()
    }

    /**
     * Setup [PreferredRetailersToggleViewModel]
     */
    private fun setupPreferredRetailersToggle() {
        // The retailer is looked up once and wrapped in a single-value flow, passed to the factory
        // as the receiver this.
        flowOf(retailer()).run {
            preferredRetailersToggleViewModel =
                ViewModelProvider(
                    owner = this@FlyerWebViewActivity,
                    factory = PreferredRetailersToggleViewModelFactory(
                        this,
                        { WebFlyerSessionIdentifier },
                        this@FlyerWebViewActivity,
                    ),
                ).get(PreferredRetailersToggleViewModel::class.java)
        }

        observePreferredAction()
    }

    private fun clearMenu() {
        // invalidateOptionsMenu makes the system call onCreateOptionsMenu again.
        invalidateOptionsMenu()
    }

    private fun refreshOptionsMenu() {
        fragmentContainer.hide()
        invalidateOptionsMenu()
    }

    /**
     * Retailer from the retailer id extra if present, otherwise from the flyer
     */
    private fun retailer(): Retailer? {
        // A missing extra yields -1, so only positive ids are used. For example, 42 looks up
        // retailer 42, while a missing or zero id falls back to the flyer's retailerId.
        val extraRetailerId = intent.getIntExtra(retailerIdExtraKey, -1)
        if (extraRetailerId > 0) {
            return RetailersRepository.get().getRetailerById(extraRetailerId)
        }
        // Returns null when the intent has no flyer either.
        return flyer?.let {
            RetailersRepository.get().getRetailerById(it.retailerId)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun shareMessage(): String = getString(
        R.string.memo_share,
        retailer()?.name,
    )

    /**
     * For a NEXT flyer whose URL ends in ?id=1, with profiling granted and test id B, the result
     * ends in ?id=1&profilingConsent=true&ab_test_version=B. Other flyer types get only the test
     * id, and only when one exists.
     */
    private suspend fun buildUrlWithQueryParams(url: String): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        if (viewModel.flyerType == WebFlyerViewModel.FlyerType.NEXT) {
            val isProfilingAllowed = viewModel.isProfilingGranted()
            uriBuilder.appendQueryParameter("profilingConsent", isProfilingAllowed.toString())
        }

        viewModel.getNextBrochureAbTestId()?.let { abTest ->
            uriBuilder.appendQueryParameter("ab_test_version", abTest)
        }

        return uriBuilder.build().toString()
    }

    /**
     * The URL is built in a coroutine, so loading happens after this returns and is dropped if the
     * activity is destroyed first.
     */
    override fun loadUrl(url: String) {
        lifecycleScope.launch {
            webView.loadUrl(buildUrlWithQueryParams(url))
        }
    }

    // region View Binding

    override fun setupContentView() {
        // Must run before anything reads binding or the lazy view fields.
        binding = ActivityWebFlyerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toggle view model must be set up within onCreate, before onCreateOptionsMenu reads
        // it in observePreferredStatus.
        setupToolbar()

        setupPreferredRetailersToggle()

        observeAddProduct()

        setupContent()

        observeUserAction()

        setupTooltip()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false shows no menu, so the heart and share items are absent while cross-sell
        // is loading.
        if (viewModel.toolbarStateFlow.value is ToolbarState.CrossSellLoading) {
            return false
        }

        menuInflater.inflate(R.menu.menu_preferred_retailer, menu)
        menuInflater.inflate(R.menu.menu_share, menu)
        val item = menu.findItem(R.id.action_preferred_retailer)
        // Each menu build restarts the icon collector on the new item.
        observePreferredStatus(item)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when {
        // With no flyer extra, every item, including the heart and share, goes to the default
        // handling.
        flyer == null -> super.onOptionsItemSelected(item)
        // For an S2S flyer, up first walks back through the web history; while cross-sell loads it
        // goes to the view model; otherwise the default up behavior applies.
        item.itemId == android.R.id.home -> if (viewModel.flyerType == WebFlyerViewModel.FlyerType.S2S &&
            webView.canGoBack()
        ) {
            webView.goBack()
            true
        } else {
            if (viewModel.toolbarStateFlow.value is ToolbarState.CrossSellLoading) {
                viewModel.handleBackPressed()
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        }

        item.itemId == R.id.action_preferred_retailer -> {
            preferredRetailersToggleViewModel.onTapHeartRetailer()
            true
        }

        item.itemId == R.id.action_share -> {
            // The share is skipped when there is no current URL, but the click is still consumed.
            if (getCurrentUrl() != null) {
                val shareMessage = shareMessage()
                // Locale.US keeps the format independent of the device locale and yields "message:
                // url".
                val content = String.format(
                    Locale.US,
                    "%s: %s",
                    shareMessage,
                    getCurrentUrl(),
                )
                ImplicitIntent.shareContent(
                    this,
                    content,
                    shareMessage,
                    null,
                )
            }
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back follows the up arrow's cross-sell rule but has no web history step.
        when (viewModel.toolbarStateFlow.value) {
            is ToolbarState.CrossSellLoading -> viewModel.handleBackPressed()
            else -> super.onBackPressed()
        }
    }

    // endregion

    companion object {
        /**
         * Using the canonical class name as a prefix gives keys such as "<canonical name>.flyer",
         * which do not clash with other activities' extras.
         */
        private val classPrefix = FlyerWebViewActivity::class.java.canonicalName

        val flyerExtraKey = "$classPrefix.flyer"

        val retailerIdExtraKey = "$classPrefix.retailerId"

        val categoryExtraKey = "$classPrefix.fCat"

        val downloadUriExtraKey = "$classPrefix.dlUri"

        val pushApiJobIdExtraKey = "$classPrefix.pushApiJobId"

        val isS2SExtraKey = "$classPrefix.isS2S"

        val isNextTypeExtraKey = "$classPrefix.isNextType"

        val sortOrderExtraKey = "$classPrefix.sortOrder"
    }
}
