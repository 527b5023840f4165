/*
 * Sets up the toolbar, the drawer and the bottom bar in onCreate, in that order, because the
 * drawer needs the drawerToggle that setupToolbar creates. It then starts collectors for the Play
 * Services status, the sequential popups and location permission requests. A tab request goes from
 * intent extras through readTabExtras into BottomBarManager, and the selection listener then loads
 * the fragment and sets the title. categoryToShow carries a category from the intent to the next
 * tab load and is cleared there. Permission results go to the location handler, and the Bluetooth
 * ones also update PreferencesHelper.
 */
package it.jalvatia.android.ui.mainscreen

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.gms.common.GoogleApiAvailability
import com.melretec.core.OpenTab
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.country.CountryManager
import com.melretec.sftracker.dvc.session.identifiers.HighlightIdf

import dagger.hilt.android.AndroidEntryPoint

import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.databinding.ActivityMainBinding
import it.jalvatia.android.data.local.preference.PreferencesHelper
import it.jalvatia.android.ui.common.customviews.discovery.DiscoveryCopyValue
import it.jalvatia.android.ui.common.customviews.discovery.DiscoveryType
import it.jalvatia.android.ui.drawer.DrawerManager
import it.jalvatia.android.ui.drawer.location.settingslocation.SettingsLocationActivityBuilder
import it.jalvatia.android.ui.leavereview.LeaveReviewBannerClickListener
import it.jalvatia.android.ui.leavereview.LeaveReviewScenario
import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewActivityBuilder
import it.jalvatia.android.ui.mainscreen.bluetooth.handler.BluetoothPermissionHandlerImpl
import it.jalvatia.android.ui.mainscreen.bluetooth.handler.BluetoothPermissionResponseType
import it.jalvatia.android.ui.mainscreen.bluetooth.handler.BluetoothPermissionUtils
import it.jalvatia.android.ui.mainscreen.bottombar.BottomBarManager
import it.jalvatia.android.ui.mainscreen.bus.ToolbarEventBus
import it.jalvatia.android.ui.mainscreen.featurediscovery.handleFeatureDiscoveryPermissionSuccessResult
import it.jalvatia.android.ui.mainscreen.featurediscovery.onMainActivityCreate
import it.jalvatia.android.ui.mainscreen.featurediscovery.showDiscoveryHighlight
import it.jalvatia.android.ui.mainscreen.login.RegistrationWizardActivity
import it.jalvatia.android.ui.mainscreen.header.DefaultPositionController
import it.jalvatia.android.ui.mainscreen.home.viewmodel.SharedViewModel
import it.jalvatia.android.ui.mainscreen.sequentialevent.SequentialController
import it.jalvatia.android.ui.mainscreen.sequentialevent.SequentialEvent
import it.jalvatia.android.ui.mainscreen.toolbar.ToolbarManager
import it.jalvatia.android.utils.permissions.PermissionUtilsImpl
import it.jalvatia.android.utils.permissions.location.LocationAndroidUtilsImpl
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopyImpl
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandlerCoroutines
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandlerCoroutinesImpl
import it.jalvatia.android.utils.permissions.location.coroutines.PermissionEventBusCoroutines
import it.jalvatia.android.utils.permissions.location.startRequestFrom

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch

/**
 * The main screen: the bottom bar with its tabs, the toolbar with the location header, the side
 * drawer, and the popups [SequentialController] picks for the session.
 * Opened through [MainActivityBuilder], whose extras choose the tab, its source and a category.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), OpenTab, LeaveReviewBannerClickListener {

    /**
     * These are the extra keys read by readTabExtras. The tab is an int, the source is a
     * Serializable ImpressionIdentifier and the category is a Parcelable.
     */
    companion object {
        const val EXTRA_SHOW_TAB = "MainActivity.extraShowTab"
        const val EXTRA_SOURCE_TAB = "MainActivity.extraSourceTab"
        const val EXTRA_SHOW_CATEGORY_TAB = "MainActivity.extraShowCategoryTab"

        /**
         * Request codes that tell the results apart: 9000 belongs to the Play Services error
         * dialog, while 9001 and 9002 belong to the permission requests. Only 9002 is handled in
         * onRequestPermissionsResult itself.
         */
        private const val REQUEST_PLAY_SERVICES = 9000
        private const val REQUEST_BACKGROUND_LOCATION = 9001
        private const val REQUEST_BLUETOOTH_SCAN = 9002
    }

    // Set by MainActivity_MembersInjector, which writes the fields directly.
    @Inject
    lateinit var leaveReviewSessionHandler: LeaveReviewSessionHandler

    @Inject
    lateinit var sequentialController: SequentialController

    @Inject
    lateinit var countryManager: CountryManager

    /**
     * Both view models are tied to this activity's ViewModelStore, so they survive configuration
     * changes.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by viewModels()

    /**
     * Assigned in onCreate. Reading these before their setup step throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var bottomBarManager: BottomBarManager
    private lateinit var toolbarManager: ToolbarManager
    private lateinit var drawerManager: DrawerManager
    private lateinit var drawerToggle: ActionBarDrawerToggle

    /**
     * The category the highlight tab opens with, from the intent.
     */
    private var categoryToShow: Category? = null

    /** Asks for the location permission that other screens request through the permission bus. */
    private val locationPermissionHandler: LocationPermissionHandlerCoroutines by lazy {
        // Built on first use, which is observeLocationPermissionRequests during onCreate. It keeps
        // this activity as its context.
        LocationPermissionHandlerCoroutinesImpl(PermissionUtilsImpl(this), LocationAndroidUtilsImpl(this))
    }

    /**
     * Registered as a property so it exists before the activity starts, which the result API
     * requires. Only a RESULT_OK result that carries data is forwarded.
     */
    private val memoPermissionResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { handleFeatureDiscoveryPermissionSuccessResult(this, it) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupDrawer()
        setupBottomBar(intent)
        observePlayServices()
        observeSequentialEvents()
        observeLocationPermissionRequests()
        // initGhostOver may return null, and the observer is added only when it does not.
        sharedViewModel.initGhostOver(this)?.let { lifecycle.addObserver(it) }

        // A recreated activity keeps its session: the checks and popups run once.
        if (savedInstanceState == null) {
            mainViewModel.checkPlayServices()
            // The controller gets the activity's lifecycleScope, so work launched there ends when
            // the activity is destroyed.
            sequentialController.start(lifecycleScope)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new intent. The tab listener is already
        // in place, so selecting a tab here loads it.
        setIntent(intent)
        showTabFromIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        drawerManager.refreshItems()
    }

    /**
     * Every finger lift anywhere on the screen counts as a user tap before the views see it. The
     * event is still passed on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            sharedViewModel.onUserTap()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button opens the drawer instead of leaving the screen.
        if (drawerToggle.onOptionsItemSelected(item)) return true
        return super.onOptionsItemSelected(item)
    }

    /**
     * The source is set before the selection so it is in place when the selection listener loads
     * the tab.
     */
    override fun openTab(tabId: Int, source: ImpressionIdentifier) {
        bottomBarManager.setTabSource(tabId, source)
        bottomBarManager.setSelectedItemId(tabId)
    }

    // Leave-review banner at the top of the drawer
    override fun onClickDismiss() {
        // Records a CLOSE dismiss in lifecycleScope. The write is cancelled if the activity is
        // destroyed before it finishes.
        lifecycleScope.launch { leaveReviewSessionHandler.onDismiss(LeaveReviewSessionHandler.DismissType.CLOSE) }
    }

    override fun onClickPositiveButton() {
        binding.drawerLayout.closeDrawers()
        // The drawer closes first, then the full-screen flow opens with the BANNER scenario.
        LeaveReviewActivityBuilder().with(this).scenario(LeaveReviewScenario.BANNER).build().start()
    }

    override fun onClickNegativeButton() {
        // The negative button records the same CLOSE type as the dismiss button.
        lifecycleScope.launch { leaveReviewSessionHandler.onDismiss(LeaveReviewSessionHandler.DismissType.CLOSE) }
    }

    private fun setupToolbar() {
        val toolbar = getActionBarToolbar()
        // The system title is hidden because the custom title view and the location header take
        // its place.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarManager = ToolbarManager(
            customTitle = binding.toolbarCustomTitle,
            dropDownHeader = binding.toolbarLocationDropdown,
            locationName = binding.toolbarLocationName,
            defaultPositionHeader = binding.toolbarDefaultPosition
        )
        // Both the dropdown header and the default position header open the location settings with
        // HighlightIdf as source.
        val openLocationSettings = View.OnClickListener {
            SettingsLocationActivityBuilder().with(this).from(HighlightIdf).build().start()
        }
        binding.toolbarLocationDropdown.setOnClickListener(openLocationSettings)
        binding.toolbarDefaultPosition.setOnClickListener(openLocationSettings)

        val permissionUtils = PermissionUtilsImpl(this)
        // The controller follows the activity lifecycle and updates the header through
        // toolbarManager, so toolbarManager must be built first.
        lifecycle.addObserver(
            DefaultPositionController(
                permissionUtils = permissionUtils,
                locationPermissionCopy = LocationPermissionCopyImpl(LocationAndroidUtilsImpl(this), permissionUtils),
                lifecycleCoroutineScope = lifecycleScope,
                toolbarManager = toolbarManager
            )
        )

        // Created here because it needs the toolbar. setupDrawer registers it as a drawer
        // listener.
        drawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close
        )
    }

    private fun setupDrawer() {
        drawerManager = DrawerManager(
            activity = this,
            drawerLayout = binding.drawerLayout,
            leaveReviewSessionHandler = leaveReviewSessionHandler,
            leaveReviewBannerClickListener = this,
            coroutineScope = lifecycleScope
        )
        // As a drawer listener the toggle keeps the home icon in step with the drawer's slide.
        binding.drawerLayout.addDrawerListener(drawerToggle)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                drawerManager.onDrawerOpened()
            }
        })
        // syncState runs after the listener is added, so the icon matches the drawer's current
        // state, for example one restored as open.
        drawerToggle.syncState()
        drawerManager.refreshAlertCounter()
    }

    private fun setupBottomBar(intent: Intent) {
        bottomBarManager = BottomBarManager(binding.bottomNavigation)
        // The requested tab is selected before the listener is added, so the listener's first call
        // loads that tab rather than the home tab.
        readTabExtras(intent)?.let { bottomBarManager.setSelectedItemId(it) }
        // Returning true shows the item as selected.
        bottomBarManager.addOnNavigationItemSelectedListener { item ->
            onTabSelected(item)
            true
        }
        // The feature discovery setup receives memoPermissionResultLauncher so that its result
        // comes back through the callback above.
        onMainActivityCreate(this, bottomBarManager, memoPermissionResultLauncher)
    }

    private fun showTabFromIntent(intent: Intent) {
        readTabExtras(intent)?.let { tabId ->
            bottomBarManager.setSelectedItemId(tabId)
        }
    }

    /**
     * Stores the source and the category of the requested tab; null when the intent asks for none.
     */
    private fun readTabExtras(intent: Intent): Int? {
        // Without the extra nothing changes, and categoryToShow keeps its value.
        if (!intent.hasExtra(EXTRA_SHOW_TAB)) return null
        // getIntExtra gives TAB_UNKNOWN when the value is not an int.
        val tabId = intent.getIntExtra(EXTRA_SHOW_TAB, BottomBarManager.TAB_UNKNOWN)
        // The source is null when it is missing or of another type.
        val source = intent.getSerializableExtra(EXTRA_SOURCE_TAB) as? ImpressionIdentifier
        // Overwritten on every tab request, with null when the intent has no category.
        categoryToShow = intent.getParcelableExtra(EXTRA_SHOW_CATEGORY_TAB)
        // An unknown tab falls back to the home tab, so an intent with EXTRA_SHOW_TAB but no int
        // value opens TAB_HIGHLIGHT.
        val selectedTab = if (tabId == BottomBarManager.TAB_UNKNOWN) BottomBarManager.TAB_HIGHLIGHT else tabId
        bottomBarManager.setTabSource(selectedTab, source)
        return selectedTab
    }

    private fun onTabSelected(item: MenuItem) {
        // The category goes to the first tab load only. It is cleared next, so later tab switches
        // do not reopen it.
        bottomBarManager.loadFragmentInLayout(supportFragmentManager, item.itemId, R.id.main_container, categoryToShow)
        categoryToShow = null
        // The home tab shows the location header; the other tabs show their own name.
        val showCustomTitle = item.itemId != BottomBarManager.TAB_HIGHLIGHT
        if (showCustomTitle) {
            toolbarManager.setCustomTitle(item.title)
        }
        // The bus call suspends, so it runs in a coroutine and is sent for every tab, home
        // included.
        lifecycleScope.launch { ToolbarEventBus.showCustomTitle(showCustomTitle) }
    }

    private fun observeLocationPermissionRequests() {
        // The first collector starts each request the handler raises from this activity. The
        // second forwards the permission bus requests of other screens to the handler. Neither
        // depends on STARTED, so both run until the activity is destroyed.
        lifecycleScope.launch { locationPermissionHandler.observeRequestLocation().collect { it.startRequestFrom(this@MainActivity) } }
        lifecycleScope.launch { PermissionEventBusCoroutines.observeRequestPermission().collect(locationPermissionHandler::requestPermission) }
    }

    private fun observePlayServices() {
        lifecycleScope.launch {
            // Collected only while started, so no dialog is shown to a stopped activity.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.statusPlayServicesAvailable.collect { status ->
                    when (status) {
                        is StatusPlayServicesAvailable.TryResolvableError ->
                            GoogleApiAvailability.getInstance()
                                .getErrorDialog(this@MainActivity, status.resultCode, REQUEST_PLAY_SERVICES)
                                ?.show()
                        StatusPlayServicesAvailable.ErrorDialog ->
                            AlertDialog.Builder(this@MainActivity)
                                .setMessage(R.string.play_services_error_message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        // null is the state before any check has reported, and it shows nothing.
                        StatusPlayServicesAvailable.Success, null -> Unit
                    }
                }
            }
        }
    }

    /**
     * Collected from onCreate on, before the controller starts, so its event is not missed.
     */
    private fun observeSequentialEvents() {
        lifecycleScope.launch {
            sharedViewModel.sequentialEvents.collect { event ->
                when (event) {
                    // Each popup event shows a dialog, opens a screen or shows a highlight.
                    SequentialEvent.BackgroundPermissionDialog -> showBackgroundPermissionDialog()
                    is SequentialEvent.BluetoothModal -> showBluetoothModal(event)
                    SequentialEvent.FacebookLogin -> startActivity(Intent(this@MainActivity, RegistrationWizardActivity::class.java))
                    is SequentialEvent.Discovery -> showDiscovery(event.copy)
                }
            }
        }
    }

    private fun showBackgroundPermissionDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.background_permission_dialog_title)
            .setMessage(R.string.background_permission_dialog_message)
            .setPositiveButton(R.string.permission_allow) { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // ACCESS_BACKGROUND_LOCATION exists from Android 10 (Q). On older versions the
                    // allow button only closes the dialog.
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), REQUEST_BACKGROUND_LOCATION
                    )
                }
            }
            .setNegativeButton(R.string.permission_not_now, null)
            .show()
        // The controller is told when the dialog is shown, not when the user answers it.
        sequentialController.onBackgroundPermissionDialogShown()
    }

    /**
     * Once the modal was shown often enough it also offers not to be asked again.
     */
    private fun showBluetoothModal(event: SequentialEvent.BluetoothModal) {
        AlertDialog.Builder(this)
            .setTitle(R.string.bluetooth_modal_title)
            .setMessage(R.string.bluetooth_modal_message)
            .setPositiveButton(R.string.permission_allow) { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // BLUETOOTH_SCAN exists from Android 12 (S). On older versions the allow
                    // button only closes the modal.
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.BLUETOOTH_SCAN), REQUEST_BLUETOOTH_SCAN
                    )
                }
            }
            .setNegativeButton(R.string.permission_not_now, null)
            .apply {
                if (PreferencesHelper.isBluetoothLabelDontAskAgainEnabled()) {
                    setNeutralButton(R.string.position_banner_dont_ask_again) { _, _ -> PreferencesHelper.setBluetoothDontAskAgainEnabled() }
                }
            }
            .show()
        sequentialController.onBluetoothModalShown(event.status)
        // Each time the modal is shown it adds one to the stored count.
        PreferencesHelper.incrementBluetoothShownCount()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every result is passed on, whatever its request code. The background location result
        // (9001) is handled only here.
        locationPermissionHandler.onPermissionResponse(requestCode, grantResults)
        if (requestCode != REQUEST_BLUETOOTH_SCAN) return
        // Gives the handler a rationale check bound to this activity.
        val bluetoothPermissionUtils = object : BluetoothPermissionUtils {
            override fun checkPermissionRationale(permission: String) =
                ActivityCompat.shouldShowRequestPermissionRationale(this@MainActivity, permission)
        }
        // GRANTED marks Bluetooth as done, DONT_ASK_AGAIN stores the opt-out, and NOT_GRANTED
        // stores nothing, so the modal can be offered again.
        when (BluetoothPermissionHandlerImpl(bluetoothPermissionUtils).getBluetoothPermissionResponseType(grantResults)) {
            BluetoothPermissionResponseType.GRANTED -> PreferencesHelper.setBluetoothDone()
            BluetoothPermissionResponseType.DONT_ASK_AGAIN -> PreferencesHelper.setBluetoothDontAskAgainEnabled()
            BluetoothPermissionResponseType.NOT_GRANTED -> Unit
        }
    }

    /**
     * Highlights the tab the discovery is about; a tap on the tab opens it.
     */
    private fun showDiscovery(copy: DiscoveryCopyValue) {
        val tabId = when (copy) {
            DiscoveryCopyValue.CATEGORY_TAB_BAR -> BottomBarManager.TAB_CATEGORIES
            DiscoveryCopyValue.SHOPPING_LIST -> BottomBarManager.TAB_SHOPPINGLIST
        }
        // When the bottom bar has no view for the tab, nothing is shown and onImpression is not
        // called.
        val tabView = binding.bottomNavigation.findViewById<View>(tabId) ?: return
        // Selecting the tab goes through the selection listener, so a tap on the highlight loads
        // the tab as a normal tap would.
        val openTab = { bottomBarManager.setSelectedItemId(tabId) }
        val onImpression = { sharedViewModel.onDiscoveryShown(copy) }
        val discoveryType = when (copy) {
            DiscoveryCopyValue.CATEGORY_TAB_BAR -> DiscoveryType.CategoryTabBar(tabView, openTab, onImpression) {}
            DiscoveryCopyValue.SHOPPING_LIST -> DiscoveryType.ShoppingList(tabView, openTab, onImpression) {}
        }
        showDiscoveryHighlight(this, discoveryType, copy)
    }
}
