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
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.s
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
import com.melretec.core.sftracker.TrackingSession
import com.melretec.coreui.SFTooltip
import com.melretec.coreui.TooltipPosition
import com.melretec.coreui.animation.DCAnimatedVisibility
import com.melretec.location.domain.LocationUseCase
import com.melretec.sftracker.dvc.session.identifiers.NextFlyerSessionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.WebFlyerSessionIdentifier
import com.webfacile.volantinofacile.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.cmp.domain.GetProfilingPermissionUseCase
import it.jalvatia.android.databinding.ActivityWebFlyerBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.contract.router.RetailerRouter
import it.jalvatia.android.retailer.feature.repository.RetailerRepositoryProvider
import it.jalvatia.android.retailer.feature.router.RetailerRouterImpl
import it.jalvatia.android.sftracker.DefaultScreenTracker
import it.jalvatia.android.sftracker.ScreenTracker
import it.jalvatia.android.ui.drawer.location.settingslocation.SettingsLocationIntentBuilder
import it.jalvatia.android.ui.preferredretailers.data.PreferencesPreferredRetailers
import it.jalvatia.android.ui.preferredretailers.showPreferredRetailerAddedMessage
import it.jalvatia.android.ui.preferredretailers.showPreferredRetailerRemovedMessage
import it.jalvatia.android.ui.preferredretailers.toggle.PreferredStatus
import it.jalvatia.android.ui.preferredretailers.viewmodel.toggle.PreferredRetailerAction
import it.jalvatia.android.ui.preferredretailers.viewmodel.toggle.PreferredRetailersToggleViewModel
import it.jalvatia.android.ui.preferredretailers.viewmodel.toggle.PreferredRetailersToggleViewModelFactory
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsIntentBuilder
import it.jalvatia.android.ui.shoppinglist.eventbus.ShoppingListEventBus
import it.jalvatia.android.ui.shoppinglist.utils.showAddedToShoppingListMessage
import it.jalvatia.android.ui.viewer.crossell.CrossSellFragment
import it.jalvatia.android.ui.viewer.toolbar.view.FlyerToolbar
import it.jalvatia.android.ui.viewer.toolbar.view.ToolbarAction
import it.jalvatia.android.ui.viewer.toolbar.view.ToolbarState
import it.jalvatia.android.utils.coroutines.uiDispatcher
import it.jalvatia.android.utils.endpoint.domain.EndpointProvider
import it.jalvatia.android.utils.ext.hide
import it.jalvatia.android.utils.ext.show
import it.jalvatia.android.utils.ext.showError
import it.jalvatia.android.utils.ext.toTrackingSession
import it.jalvatia.android.utils.intent.shareText
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.router.ViewerRouter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class FlyerWebViewActivity : BaseWebViewActivity() {

    @Inject
    lateinit var endpoint: EndpointProvider

    @Inject
    lateinit var getProfilingPermissionUseCase: GetProfilingPermissionUseCase

    @Inject
    lateinit var preferencesPreferredRetailers: PreferencesPreferredRetailers

    @Inject
    lateinit var getCountryCodeUseCase: LocationUseCase

    @Inject
    lateinit var viewerRouter: ViewerRouter

    private lateinit var preferredRetailersToggleViewModel: PreferredRetailersToggleViewModel

    private lateinit var binding: ActivityWebFlyerBinding

    /**
     * Built at field initialisation with this activity as its argument.
     */
    private val retailerRouter: RetailerRouter = RetailerRouterImpl(this)

    private val viewModel: WebFlyerViewModel by viewModels()

    /**
     * These lazies read binding on first use, so they must not be touched before setupContentView
     * has inflated it.
     */
    private val rootLayout by lazy { binding.container }

    override val webView: WebView by lazy { binding.webView }

    private val contentComposeView by lazy { binding.contentComposeView }

    private val fragmentContainer by lazy { binding.fragmentContainer }

    private val toolbarComposeView by lazy { binding.toolbarComposeView }

    private val tooltipComposeView by lazy { binding.tooltipComposeView }

    /**
     * Only RESULT_OK refreshes location. A cancelled settings screen changes nothing.
     */
    private val intentLauncher = registerForActivityResult(StartActivityForResult()) { intent ->
        if (intent.resultCode == Activity.RESULT_OK) {
            viewModel.onLocationSettingsUpdated()
        }
    }

    private fun setupContent() {
        contentComposeView.setContent {
            val layerState by viewModel.layerStateFlow.collectAsState()
            // The same layer state drives both the visibility and the black background.
            DCAnimatedVisibility(layerState.show()) {
                WebFlyerMessageOnTop(
                    showBlackBackground = layerState.show(),
                )
            }
        }
    }

    private fun setupToolbar() {
        super.enableHomeButton(true)
        setupActionBar(supportActionBar)
        getToolbarActionBar()?.run {
            t(false)
            u(false)
        }
        binding.toolbar.run {
            // The overflow icon is replaced with the app's menu icon.
            overflowIcon = AppCompatResources.getDrawable(rootView.context, R.drawable.icon_menu)
            contentInsetStartWithNavigation = resources.getDimensionPixelSize(R.dimen.default_margin)
        }
        showToolbar(true)
        observeToolbarActionFlow()
        toolbarComposeView.setContent {
            FlyerToolbar(
                toolbarStateFlow = viewModel.toolbarState,
                onRetailerDetailsClick = viewModel::onRetailerDetailsClick,
                onClickInfoStore = viewModel::onClickInfoStore,
                onFixPositionClick = viewModel::onFixPositionClick,
            )
        }
    }

    private fun setupTooltip() {
        tooltipComposeView.setContent {
            val isTooltipShown by viewModel.isTooltipShownStateFlow
                .collectAsStateWithLifecycle()

            // The compose view is made visible on every composition. Whether the tooltip actually
            // appears depends only on isTooltipShown.
            tooltipComposeView.show()
            DCAnimatedVisibility(isTooltipShown) {
                Box(modifier = Modifier.s(243.dp)) {
                    SFTooltip(
                        title = stringResource(R.string.viewer_next_flyer_tooltip_title),
                        message = stringResource(R.string.viewer_next_flyer_tooltip_message),
                        positioning = TooltipPosition.BottomEnd,
                        onClick = {
                            viewModel.dismissTooltip()
                        },
                    )
                }
            }
        }
    }

    private fun observeAddProduct() {
        lifecycleScope.launch {
            // Collects for the whole lifecycleScope, until the activity is destroyed. It is not
            // paused while stopped.
            ShoppingListEventBus.productAddedEvents.collect {
                showAddedToShoppingListMessage(
                    rootLayout,
                    flyer.toTrackingSession(),
                )
            }
        }
    }

    private fun observePreferredAction() {
        lifecycleScope.launch {
            preferredRetailersToggleViewModel.action.collect {
                when (it) {
                    is PreferredRetailerAction.ShowAddedMessage -> it.retailerName.let { retailerName ->
                        showPreferredRetailerAddedMessage(
                            retailerName,
                            rootLayout,
                            flyer.toTrackingSession(),
                        )
                    }

                    is PreferredRetailerAction.ShowRemovedMessage -> it.retailerName.let { retailerName ->
                        showPreferredRetailerRemovedMessage(retailerName) {
                            preferredRetailersToggleViewModel.unpreferRetailer()
                        }
                    }
                }
            }
        }
    }

    private fun observePreferredStatus(item: MenuItem?) {
        // Icon updates touch the menu item, so they run on uiDispatcher.
        lifecycleScope.launch(uiDispatcher) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                preferredRetailersToggleViewModel.preferredStatus.collect {
                    when (it) {
                        PreferredStatus.ADDED -> setFavoriteIcon(item)
                        PreferredStatus.REMOVED -> setUnfavoriteIcon(item)
                        PreferredStatus.ERROR -> showError()
                    }
                }
            }
        }
    }

    private fun observeToolbarActionFlow() {
        lifecycleScope.launch {
            viewModel.toolbarActionFlow.collect {
                when (it) {
                    is ToolbarAction.OpenStore -> openStore(it.store)
                    is ToolbarAction.OpenRetailerDetails -> showRetailerDetails(it.retailer, it.trackingSession)
                    is ToolbarAction.OpenLocationSettings -> launchLocationSettings()
                }
            }
        }
    }

    private fun observeUserAction() {
        lifecycleScope.launch {
            viewModel.userActionStateFlow.collect {
                when (it) {
                    WebFlyerViewModel.UserAction.ErrorEvent -> showError()
                    is WebFlyerViewModel.UserAction.ShowNextFlyer -> {
                        viewerRouter
                            .showFlyer(this@FlyerWebViewActivity, it.flyer, NextFlyerSessionIdentifier, it.sortOrder)
                        // Reports the navigation as handled to the view model after the next flyer
                        // is opened.
                        viewModel.userActionShown()
                    }

                    is WebFlyerViewModel.UserAction.OpenCrossSell ->
                        showCrossellFragment(it.flyer, it.category, it.fromPreviousFlyer)

                    WebFlyerViewModel.UserAction.CloseCrossSell -> refreshOptionsMenu()
                }
            }
        }
    }

    private fun showRetailerDetails(
        retailer: Retailer,
        trackingSession: TrackingSession,
    ) {
        RetailerDetailsIntentBuilder()
            .from(this)
            .withTrackingSession(trackingSession)
            .withRetailer(retailer)
            .build()
            .start()
    }

    private fun launchLocationSettings() {
        val intent = SettingsLocationIntentBuilder()
            .from(this)
            .withSessionIdentifier(WebFlyerSessionIdentifier)
            .forResult()
            .build()
        intentLauncher.launch(intent!!)
    }

    private fun openStore(store: Store) {
        retailerRouter.openStoreMap(store, WebFlyerSessionIdentifier, 1)
    }

    private fun setUnfavoriteIcon(item: MenuItem?) {
        // The empty-heart icon is set untinted. A null drawable or item leaves the icon as it is.
        val drawable = getDrawable(R.drawable.icon_heart)
        if (drawable != null && item != null) {
            item.icon = drawable
        }
    }

    private fun setFavoriteIcon(item: MenuItem?) {
        val drawable = ContextCompat.getDrawable(this, R.drawable.icon_heart_full) ?: return
        // mutate() keeps the tint from spreading to other drawables that share this resource's
        // state.
        drawable.mutate().setTint(ContextCompat.getColor(this, R.color.icon_color))
        item?.icon = drawable
    }

    override fun createScreenTracker(): ScreenTracker = DefaultScreenTracker(viewModel.screenSource)

    override fun isDefaultToolbarEnabled() = false

    /**
     * This re-reads the intent extra on every access. It is null when the activity was started
     * without a flyer.
     */
    private val flyer: Flyer?
        get() = intent.run {
            // The typed getParcelableExtra overload exists only from API 33. Older releases use
            // the untyped call with a safe cast, so a missing extra or one of another type yields
            // null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(flyerExtraKey, Flyer::class.java)
            } else {
                getParcelableExtra<Parcelable>(flyerExtraKey) as? Flyer
            }
        }

    @SuppressLint("CommitTransaction")
    private fun showCrossellFragment(flyer: Flyer, category: Category, fromPreviousFlyer: Boolean) {
        // The toolbar menu is emptied while cross-sell is visible. refreshOptionsMenu rebuilds it.
        clearMenu()
        // The fragment is added only when coming from a previous flyer. The container is shown in
        // both cases.
        if (fromPreviousFlyer) {
            val fragment = CrossSellFragment.newInstance(flyer, category)
            supportFragmentManager.beginTransaction()
                .b(fragmentContainer.id, fragment)
                .i()
        }
        fragmentContainer.show()
    }

    /**
     * Setup [PreferredRetailersToggleViewModel]
     */
    private fun setupPreferredRetailersToggle() {
        // The retailer is looked up once, here, and wrapped as a single-value flow. The
        // tracking-session lambda re-reads flyer each time it is invoked.
        flowOf(retailer()).run {
            preferredRetailersToggleViewModel =
                ViewModelProvider(
                    owner = this@FlyerWebViewActivity,
                    factory = PreferredRetailersToggleViewModelFactory(
                        this,
                        { flyer.toTrackingSession() },
                        preferencesPreferredRetailers,
                        getProfilingPermissionUseCase,
                        getLocationHandler(),
                        getCountryCodeUseCase,
                        this@FlyerWebViewActivity,
                    ),
                ).get(PreferredRetailersToggleViewModel::class.java)
        }

        // This must follow the assignment above. Collecting from the lateinit view model earlier
        // would throw UninitializedPropertyAccessException.
        observePreferredAction()
    }

    private fun clearMenu() {
        getToolbar()?.menu?.clear()
    }

    private fun refreshOptionsMenu() {
        // Hides the cross-sell container and forces onCreateOptionsMenu to run again, restoring
        // the menu cleared in showCrossellFragment.
        fragmentContainer.hide()
        invalidateOptionsMenu()
    }

    /**
     * Retailer from the retailer id extra if present, otherwise from the flyer
     */
    private fun retailer(): Retailer? {
        // The -1 default and the > 0 check mean an absent, zero or negative id falls back to the
        // flyer's retailer. The result is null when neither source gives one.
        val extraRetailerId = intent.getIntExtra(retailerIdExtraKey, -1)
        if (extraRetailerId > 0) {
            return RetailerRepositoryProvider.retailerRepository.getRetailerById(extraRetailerId)
        }
        return flyer?.let {
            RetailerRepositoryProvider.retailerRepository.getRetailerById(it.retailerId)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun shareMessage(): String = getString(
        R.string.memo_share,
        retailer()?.name,
    )

    /**
     * This is suspend because the profiling permission is computed before the URL is built. With
     * type NEXT and an A/B result, the query gains
     * "profilingConsent=true&ab_test_version=<result>". With neither, the URL is returned
     * unchanged.
     */
    private suspend fun buildUrlWithQueryParams(url: String): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        if (viewModel.webFlyerType == WebFlyerViewModel.WebFlyerType.NEXT) {
            val isProfilingAllowed = viewModel.computeProfilingPermission()
            uriBuilder.appendQueryParameter("profilingConsent", isProfilingAllowed.toString())
        }

        viewModel.abTestResult?.let { abTest ->
            uriBuilder.appendQueryParameter("ab_test_version", abTest)
        }

        return uriBuilder.build().toString()
    }

    override fun loadUrl(url: String) {
        lifecycleScope.launch {
            // The page loads asynchronously, only after the query parameters are resolved. If the
            // activity is destroyed first, lifecycleScope cancels the load.
            webView.loadUrl(buildUrlWithQueryParams(url))
        }
    }

    // region View Binding

    override fun setupContentView() {
        binding = ActivityWebFlyerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()

        // The toggle view model must be assigned before the options menu is created, because
        // observePreferredStatus and the preferred item read it.
        setupPreferredRetailersToggle()

        observeAddProduct()

        setupContent()

        observeUserAction()

        setupTooltip()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false during cross-sell shows no menu. refreshOptionsMenu invalidates the menu
        // so this runs again once cross-sell closes.
        if (viewModel.toolbarState.value is ToolbarState.CrossSell) {
            return false
        }

        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_preferred_retailer, menu)
        menuInflater.inflate(R.menu.menu_share, menu)
        val item = menu.findItem(R.id.action_preferred_retailer)
        // Each menu creation starts a collector bound to this item. It runs only while the
        // activity is at least STARTED.
        observePreferredStatus(item)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when {
        // Without a flyer, every item, including share and preferred, goes to default handling.
        flyer == null -> super.onOptionsItemSelected(item)
        // For S2S flyers, Home first walks back through the WebView history. After that it closes
        // cross-sell, and only then falls through to default navigation.
        item.itemId == android.R.id.home || item.itemId == R.id.home -> if (viewModel.webFlyerType == WebFlyerViewModel.WebFlyerType.S2S &&
            webView.canGoBack()
        ) {
            webView.goBack()
            true
        } else {
            if (viewModel.toolbarState.value is ToolbarState.CrossSell) {
                viewModel.closeCrossSell()
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        }

        item.itemId == R.id.action_preferred_retailer -> {
            preferredRetailersToggleViewModel.togglePreference()
            true
        }

        item.itemId == R.id.action_share -> {
            // The share item is consumed even when there is no current URL and nothing is shared.
            if (getCurrentUrl() != null) {
                val shareMessage = shareMessage()
                // Produces "<share message>: <current url>".
                val content = String.format(
                    Locale.US,
                    "%s: %s",
                    shareMessage,
                    getCurrentUrl(),
                )
                shareText(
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
        // Back closes cross-sell instead of leaving the screen while it is shown.
        when (viewModel.toolbarState.value) {
            is ToolbarState.CrossSell -> viewModel.closeCrossSell()
            else -> super.onBackPressed()
        }
    }

    // endregion

    companion object {
        /**
         * Extra keys are prefixed with the class's canonical name, for example "<canonical
         * name>.flyer", to keep them distinct from other extras.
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
