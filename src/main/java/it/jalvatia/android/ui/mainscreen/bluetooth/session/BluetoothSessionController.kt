package it.jalvatia.android.ui.mainscreen.bluetooth.session

import com.melretec.common.utils.supportsS

import it.jalvatia.android.ui.mainscreen.bluetooth.preferences.BluetoothPreferenceWrapper
import it.jalvatia.android.ui.mainscreen.bluetooth.utils.BluetoothModalStatus
import it.jalvatia.android.utils.permissions.PermissionUtils
import it.jalvatia.android.utils.remoteconfig.BluetoothRemoteConfig
import it.jalvatia.android.utils.remoteconfig.BluetoothRemoteConfigData

/**
 * It manages the Bluetooth flow from the session flow.
 */
class BluetoothSessionController(
    private val bluetoothRemoteConfig: BluetoothRemoteConfig,
    private val bluetoothPreferenceWrapper: BluetoothPreferenceWrapper,
    private val permissionUtils: PermissionUtils,
    private val isAlmostAndroidTwelve: Boolean = supportsS(),
) {

    /**
     * Set once the modal has been shown during the current session.
     * It prevents the modal from being shown again in the same session.
     */
    private var modalShown: Boolean = false

    /**
     * Reference to the remote config data of Bluetooth.
     */
    private val remoteConfigData: BluetoothRemoteConfigData by lazy { bluetoothRemoteConfig.getRemoteConfig() }

    /**
     * Provide the current status of the Bluetooth Session flow.
     *
     * Status: NOT_SHOW when
     *  - Account preference Bluetooth permission is done
     *  - Account preference Dont Ask Again is enabled
     *  - Permission coarse location isn't granted
     *  - Feature flag isAlmostAndroidTwelve is false
     *  - Product remote config permission is off
     *  - The modal has already been shown in the current session
     *
     * Status: SHOW_FIRST_TIME
     *    - The modal has never been shown
     *    - Account preference Session Offset reached the remote config value
     *
     * Status: SHOW_NEXT_TIME
     *    - The modal has been shown at least one time
     *    - Account preference Session Frequency reached the remote config value
     *
     * @return [BluetoothModalStatus] status related of the current session.
     */
    fun getBluetoothModalStatus(): BluetoothModalStatus {
        // The NOT_SHOW checks must run first. The two SHOW branches cannot both match, because one
        // needs a shown count of zero and the other a positive count.
        return when {
            shouldNotShow() -> BluetoothModalStatus.NOT_SHOW
            // Remote config is read once per instance because of the lazy delegate. The instance
            // is a process-wide singleton, so config values fetched later are not seen until the
            // process restarts.
            isFirstTimeToShow(getRemoteConfigData()) -> BluetoothModalStatus.SHOW_FIRST_TIME
            isNextTimeToShow(getRemoteConfigData()) -> BluetoothModalStatus.SHOW_NEXT_TIME
            else -> BluetoothModalStatus.NOT_SHOW
        }
    }

    /**
     * It notifies on the session controller that the Bluetooth Modal has been displayed the first time.
     */
    fun onShowFirstTime() {
        // When the shown count plus this display reaches the remote max count, the "don't ask
        // again" label is enabled. For example, with a max of 3 and 2 earlier displays, 2 + 1 >= 3
        // sets the label.
        updateDontAskAgainLabel(getRemoteConfigData())
        // This flag lives only in memory, so it blocks a second display only within this
        // instance's lifetime.
        modalShown = true
    }

    /**
     * It notifies on the session controller that the Bluetooth Modal has been displayed the next time.
     */
    fun onShowNextTime() {
        // Only the frequency counter restarts after a repeat display. The offset counter stays at
        // its threshold, so it never gates again.
        bluetoothPreferenceWrapper.resetBluetoothSessionFrequency()
        updateDontAskAgainLabel(getRemoteConfigData())
        modalShown = true
    }

    /**
     * This method is the reference for increase Bluetooth SessionFrequency and SessionOffset preferences.
     */
    fun updateSession() {
        // When the flow is switched off, neither counter moves. They resume from their stored
        // values if the conditions change.
        if (shouldSkipSession().not()) {
            incrementSessionOffset()
            incrementSessionFrequency()
        }
    }

    /**
     * Switch off status for Bluetooth Modal.
     */
    private fun shouldSkipSession() =
        bluetoothPreferenceWrapper.isBluetoothPermissionDone() ||
                isDontAskAgainEnabled() ||
                hasCoarseLocation().not() ||
                isAlmostAndroidTwelve.not()

    /**
     * First time display status.
     *
     * @return [Boolean] typically true, if the modal has never been shown.
     */
    private fun isFirstTimeToShow(remoteConfigData: BluetoothRemoteConfigData) =
        hasBeenShown().not() && isSessionOffsetReached(remoteConfigData)

    /**
     * Next time display status.
     *
     * @return [Boolean] typically true, if the modal has been displayed at least one time.
     */
    private fun isNextTimeToShow(remoteConfigData: BluetoothRemoteConfigData) =
        hasBeenShown() && isSessionFrequencyReached(remoteConfigData)

    /**
     * It evaluates if the session shown count has reached the max configurable from the remote config.
     */
    private fun isMaxCountReached(remoteConfigData: BluetoothRemoteConfigData) =
        bluetoothPreferenceWrapper.getBluetoothShownCount() + 1 >= remoteConfigData.bluetoothPermissionMaxCount

    /**
     * @return [BluetoothRemoteConfigData] data Bluetooth. It is lazy.
     */
    @JvmName("remoteConfigData")
    private fun getRemoteConfigData() = remoteConfigData

    /**
     * @return [Boolean] true if the modal has been shown at least one time.
     */
    private fun hasBeenShown() = bluetoothPreferenceWrapper.getBluetoothShownCount() > 0

    /**
     * @return [Boolean] true if the user has granted coarse location permission
     */
    private fun hasCoarseLocation() = permissionUtils.hasForegroundCoarseLocationPermission()

    /**
     * Bluetooth remote configuration kill switch.
     * Allowed value: true, Deny value: false
     *
     * @return [Boolean] true if the remote config is disabled. We pay attention to the opposite value of
     * the product config value for having a more clean method.
     */
    private fun isPermissionOff(remoteConfigData: BluetoothRemoteConfigData) =
        remoteConfigData.bluetoothPermissionOn.not()

    /**
     * Account preference label "Do not ask again" on the Bluetooth Permission Model.
     *
     * @return [Boolean] true if the Dont Ask Again account preference is enabled.
     */
    private fun isDontAskAgainEnabled() = bluetoothPreferenceWrapper.isBluetoothDontAskAgainEnabled()

    /**
     * @return [Boolean] true when it shouldn't be shown for the current session.
     */
    private fun shouldNotShow() =
        shouldSkipSession() || isPermissionOff(getRemoteConfigData()) || modalShown

    /**
     * @return [Boolean] true when the frequency counter for the next shown has reached
     * the max number configurable from the remote config.
     */
    private fun isSessionFrequencyReached(remoteConfigData: BluetoothRemoteConfigData) =
        bluetoothPreferenceWrapper.getBluetoothSessionFrequency() >= remoteConfigData.bluetoothPermissionSessionFrequency

    /**
     * @return [Boolean] true when the session offset has been reached. It reached the max
     * session offset configurable from the remote config.
     */
    private fun isSessionOffsetReached(remoteConfigData: BluetoothRemoteConfigData) =
        bluetoothPreferenceWrapper.getBluetoothSessionOffset() >= remoteConfigData.bluetoothPermissionSessionOffSet

    /**
     * Logic for label "dont ask again"
     */
    private fun updateDontAskAgainLabel(remoteConfigData: BluetoothRemoteConfigData) {
        // The label is only ever set here, never cleared.
        if (isMaxCountReached(remoteConfigData)) bluetoothPreferenceWrapper.setBluetoothLabelDontAskAgainEnabled()
    }

    /**
     * Logic for increase the session frequency counter.
     */
    private fun incrementSessionFrequency() {
        // Frequency counts only sessions after the first display. Before that, the offset counter
        // alone gates the modal.
        if (hasBeenShown()) bluetoothPreferenceWrapper.increaseBluetoothSessionFrequency()
    }

    /**
     * Logic for increase the session offset counter.
     */
    private fun incrementSessionOffset() {
        // The offset stops growing once it reaches the remote value. For example, with an offset
        // of 3 it counts 0, 1, 2, 3 and then stays at 3.
        if (isSessionOffsetReached(getRemoteConfigData()).not()) bluetoothPreferenceWrapper.increaseBluetoothSessionOffset()
    }

    /**
     * A single shared instance keeps modalShown consistent for every caller in the process.
     */
    companion object {
        /**
         * Singleton reference of the [BluetoothSessionController]
         */
        @Volatile
        private var instance: BluetoothSessionController? = null

        /** @return [BluetoothSessionController] instance. */
        @JvmStatic
        fun getInstance(
            bluetoothRemoteConfig: BluetoothRemoteConfig,
            bluetoothPreferenceWrapper: BluetoothPreferenceWrapper,
            permissionUtils: PermissionUtils,
            isAlmostAndroidTwelve: Boolean = supportsS(),
        ): BluetoothSessionController {
            // This is double-checked locking on the volatile field. After the first creation, the
            // arguments of later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: BluetoothSessionController(
                    bluetoothRemoteConfig,
                    bluetoothPreferenceWrapper,
                    permissionUtils,
                    isAlmostAndroidTwelve
                ).also { instance = it }
            }
        }
    }
}
