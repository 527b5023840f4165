/*
 * Base activity that tracks network connectivity, listens to location bus events, keeps a
 * wrong-country dialog, sets up the support action bar and shows a share bottom sheet for a
 * resource. onCreate seeds the cached online status and the action bar, and onStart launches the
 * location collectors once. Between onResume and onPause a ConnectivityObserver reports changes,
 * which are compared with isOnline so that only transitions send the network-reboot broadcast or
 * show the offline dialog. Subclasses react through the open hooks, and back or up navigation ends
 * in onFinish, which exits and then plays the slide animation.
 */
package it.jalvatia.android.ui.base.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.melretec.location.bus.coroutines.LocationEventBusCoroutines
import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.IDCLocation
import it.jalvatia.android.DCApplication
import it.jalvatia.android.R
import it.jalvatia.android.data.model.BottomSheet
import it.jalvatia.android.data.model.BottomSheetItem
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.ui.base.activity.menulist.DCBottomSheetDialog
import it.jalvatia.android.utils.ConnectivityObserver
import it.jalvatia.android.utils.DCDialog
import it.jalvatia.android.utils.intent.ImplicitIntent
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Prefixing the key with the class name keeps the saved connection status apart from keys
         * that subclasses write into the same Bundle.
         */
        private val className: String = BaseActivity::class.java.canonicalName

        private val connectionStatusKey = "$className.connectionStatus"
    }

    /**
     * The last known connection state, or null before onCreate sets it. onConnected runs
     * restoreConnection whenever this is non-null, true or false. onDisconnectedIfChanged reacts
     * only when this is null or true, so a repeated disconnect while already false does nothing.
     */
    private var isOnline: Boolean? = null

    protected var noConnectionDialog: AlertDialog? = null
    protected var toolbar: Toolbar? = null
    protected var enableAnimationOut: Boolean = true
    /**
     * Returned by onOptionsItemSelected for the home item, after onFinish has already run.
     */
    private var backAsUp: Boolean = false
    /**
     * Guards startObservers so a second onStart does not launch duplicate collectors.
     */
    private var observersStarted: Boolean = false
    protected var actionBar: ActionBar? = null
    protected open fun hideConnectionDialog() {
        // this method should be overridden by subclasses
    }

    /**
     * Created on first access. onSaveInstanceState and onDestroy read isShowing, so the dialog is
     * built even if it is never shown.
     */
    private val wrongCountryDialog: AlertDialog by lazy {
        val dialog = DCDialog.getWrongCountryDialog(this, ::onWrongCountryDismissed)
        return@lazy dialog
    }

    /**
     * A [ConnectivityObserver] instance to observe the connection status.
     */
    private val connectivityObserver: ConnectivityObserver by lazy {
        val connectivityObserver = createConnectivityObserver()
        return@lazy connectivityObserver
    }

    /**
     * A [DCBottomSheetDialog] instance to display a bottom sheet dialog.
     */
    private val bottomSheetDialog: DCBottomSheetDialog by lazy {
        val bottomSheetDialog = DCBottomSheetDialog(this)
        return@lazy bottomSheetDialog
    }

    private fun onWrongCountryDismissed(dialog: DialogInterface) {}

    /**
     * Shows the wrong-country dialog again if it was visible when the state was saved. The key
     * must match the literal written in onSaveInstanceState.
     */
    protected open fun checkSavedState(savedInstanceState: Bundle?) {
        if (null == savedInstanceState) {
            return
        }
        savedInstanceState.getBoolean("wrong_country_dialog_showing", false).takeIf { it }
            ?.also { showWrongCountryDialogIfNeeded() }
    }

    /**
     * overridePendingTransition takes effect only after finish or back handling, which is why
     * onFinish calls exitActivity first.
     */
    protected open fun executeExitAnimation() {
        if (enableAnimationOut) {
            overridePendingTransition(
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right
            )
        }
    }

    /**
     * Returns the cached toolbar, or else finds main_toolbar, installs it as the support action
     * bar and caches both it and supportActionBar. The lookup needs the content view to be set
     * already.
     */
    fun getActionBarToolbar(): Toolbar? {
        return toolbar ?: findViewById<Toolbar>(R.id.main_toolbar).run toolbar@{
            this@BaseActivity.setSupportActionBar(this@toolbar)
            actionBar = supportActionBar
            this@BaseActivity.toolbar = this@toolbar
            return@toolbar this@toolbar
        }
    }

    protected open fun initActionBar() {
        initActionBar(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBeforeSetContentView()
        // On recreation the status comes from the Bundle, where getBoolean yields false if the key
        // is absent. Otherwise it is queried fresh.
        isOnline = if (savedInstanceState != null) {
            savedInstanceState.getBoolean(connectionStatusKey)
        } else {
            it.jalvatia.android.utils.isOnline()
        }
        initActionBar()
        checkSavedState(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs still showing when the activity is destroyed are dismissed so their windows are
        // not left attached.
        noConnectionDialog?.takeIf { it.isShowing }?.dismiss()
        wrongCountryDialog.takeIf { it.isShowing }?.dismiss()
    }

    open fun onFinish(up: Boolean) {
        exitActivity()
        executeExitAnimation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Both the platform home id and the app's own home id count as up navigation.
        if (itemId == android.R.id.home || itemId == R.id.home) {
            onFinish(true)
            return backAsUp
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The observer is stopped before the status snapshot, so changes while paused are not
        // delivered. The snapshot becomes the baseline for the next transition check after
        // onResume.
        connectivityObserver.stop()
        isOnline = it.jalvatia.android.utils.isOnline(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        connectivityObserver.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Skipped only while isOnline is still null.
        isOnline?.also { outState.putBoolean(connectionStatusKey, it) }
        outState.putBoolean("wrong_country_dialog_showing", wrongCountryDialog.isShowing)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Collectors live in lifecycleScope until destruction, so they are launched on the first
        // onStart only.
        if (!observersStarted) {
            observersStarted = true
            startObservers()
        }
    }

    /**
     * Rebuilds the content of the single reused dialog for this resource before showing it.
     */
    fun openBottomSheetForResource(view: View, resource: IGenericResource) {
        showBottomSheet(view, resource)
        bottomSheetDialog.show()
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        onAfterSetContentView()
    }

    protected fun showWrongCountryDialogIfNeeded() {
        // The message is refreshed on every call, even when the dialog is already visible.
        wrongCountryDialog.setMessage(DCDialog.getWrongCountryDialogCopy(this))
        if (!wrongCountryDialog.isShowing) {
            wrongCountryDialog.show()
        }
    }

    /**
     * With useToolbar true, the toolbar is looked up in the layout, so this must run after
     * setContentView. If there is no support action bar, the display options are skipped.
     */
    protected fun initActionBar(useToolbar: Boolean) {
        if (useToolbar) {
            toolbar = getActionBarToolbar()
        }
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(true)
            setDisplayUseLogoEnabled(true)
        }
    }

    /**
     * Each of the three setContentView overloads calls onAfterSetContentView right after the
     * content is set.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        onAfterSetContentView()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        onAfterSetContentView()
    }

    private fun observeLocationFailed() {
        // Collectors run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            LocationEventBusCoroutines.observeGPSLocationFailed().collect { onLocationFailed() }
        }
    }

    private fun observeLocationType() {
        lifecycleScope.launch {
            LocationEventBusCoroutines.observeLocationTypeUpdate().collect {
                // The event value is ignored. The current location is read from PositionCore
                // instead.
                onPositionChanged(PositionCore.getCurrentIdcLocation())
            }
        }
    }

    private fun observeWrongCountry() {
        lifecycleScope.launch {
            LocationEventBusCoroutines.observeWrongCountryError().collect { onWrongCountry() }
        }
    }

    protected fun setBackAsUpNavigation(isBackAsUp: Boolean) {
        backAsUp = isBackAsUp
    }

    private fun onConnected() {
        isOnline?.also { restoreConnection() }
        isOnline = true
    }

    private fun restoreConnection() {
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        // If the offline dialog is visible, the subclass hook hides it and no broadcast is sent.
        // Otherwise the network-reboot broadcast is sent.
        noConnectionDialog?.also {
            if (it.isShowing) {
                hideConnectionDialog()
                return
            }
        }
        sendNetworkRebootBroadcast()
    }

    protected open fun showNoConnectionDialog() {
        // this method should be overridden by subclasses
    }

    private fun showOfflineState() {
        // The broadcast is sent before the early return, so it goes out even when the offline
        // dialog is already showing.
        sendNetworkRebootBroadcast()
        lifecycleScope.launch { }
        if(noConnectionDialog?.isShowing == true) {
            return
        }
        // A new dialog replaces noConnectionDialog each time. showNoConnectionDialog is the hook
        // that actually displays it.
        createNoConnectionDialog()
        showNoConnectionDialog()
    }

    protected open fun createNoConnectionDialog() {
        // Retry dismisses the dialog and sends the network-reboot broadcast. Exit dismisses it and
        // finishes the activity.
        val dialog = DCDialog.getOfflineDialog(this, ::onOfflineRetryClicked) { dialog, which ->
            onOfflineExitClicked(dialog, which)
        }
        noConnectionDialog = dialog
    }

    private fun onOfflineExitClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        finish()
    }

    private fun onOfflineRetryClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        sendNetworkRebootBroadcast()
    }

    private fun sendNetworkRebootBroadcast() {
        // The intent goes only to receivers registered with LocalBroadcastManager in this process.
        LocalBroadcastManager.getInstance(this@BaseActivity)
            .sendBroadcast(
                Intent(
                    DCApplication.INTENT_NETWORK_REBOOT
                )
            )
    }

    private fun shareResource(resource: IGenericResource) {
        val link = resource.getShareLink()
        // Does nothing unless the resource is shareable and provides a link.
        if (!resource.isShareable() || link == null) {
            return
        }
        ImplicitIntent.shareContent(this, link, getString(R.string.message_share_multiple), null)
    }

    private fun exitActivity() {
        if (onBackPressedExitImmediately()) {
            finish()
        } else {
            // Calls the superclass back handling directly, because this class's onBackPressed
            // calls onFinish, which would lead back here.
            super.onBackPressed()
        }
    }

    private fun onShareClicked(memoResource: IGenericResource, view: View) {
        // The sheet is dismissed before the share chooser opens.
        bottomSheetDialog.dismiss()
        shareResource(memoResource)
    }

    private fun startObservers() {
        observeLocationType()
        observeWrongCountry()
        observeLocationFailed()
    }

    /**
     * Fills the bottom sheet dialog with the items available for the resource.
     */
    private fun showBottomSheet(view: View, memoResource: IGenericResource) {
        val bottomSheetList = mutableListOf<BottomSheetItem>()
        // Share is the only item this method builds. A resource that is not shareable gets a sheet
        // with an empty item list.
        if (memoResource.isShareable()) {
            val item = createShareItem(memoResource)
            bottomSheetList.add(item)
        }
        val bottomSheet = BottomSheet(view, bottomSheetList)
        bottomSheetDialog.setContentView(bottomSheet.getLayout())
    }

    /**
     * Creates the connectivity observer.
     */
    private fun createConnectivityObserver(): ConnectivityObserver {
        // The observer calls onConnected when a connection is reported and onDisconnectedIfChanged
        // when it is lost.
        return ConnectivityObserver(this, ::onConnected, ::onDisconnectedIfChanged)
    }

    private fun createShareItem(memoResource: IGenericResource): BottomSheetItem {
        val title = getString(R.string.cab_share_message)
        val onClickListener = View.OnClickListener { onShareClicked(memoResource, it) }
        return BottomSheetItem(title, R.id.bottom_sheet_item_share, R.drawable.icon_share_android, onClickListener)
    }

    private fun onDisconnectedIfChanged() {
        // Returns early only when isOnline is false. For null or true, the offline state is shown
        // first and then isOnline is set to false.
        if(isOnline != null && isOnline != true) {
            return
        }
        showOfflineState()
        isOnline = false
    }

    protected open fun onLocationFailed() {
        // this method should be overridden by subclasses
    }

    protected open fun onWrongCountry() {
        // this method should be overridden by subclasses
    }

    protected open fun onBeforeSetContentView() {
        // this method should be overridden by subclasses
    }

    /**
     * The default false sends back navigation through the superclass onBackPressed instead of
     * calling finish directly.
     */
    protected open fun onBackPressedExitImmediately(): Boolean {
        return false
    }

    protected open fun onAfterSetContentView() {
        // this method should be overridden by subclasses
    }

    override fun onBackPressed() {
        // Passes up as false. The home menu item passes true, so an override of onFinish can tell
        // the two paths apart.
        onFinish(false)
    }

    protected open fun onPositionChanged(idcLocation: IDCLocation) {
        // this method should be overridden by subclasses
    }
}
