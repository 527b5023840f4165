/*
 * Keeps the app's persistent flags, counters and strings in SharedPreferences. Each method opens
 * the store, reads or writes one key, and returns. Most keys live in the default preferences file
 * from PreferenceManager, but the advertising id and the two user tokens live in a separate
 * private file opened with getSharedPreferences. Many keys end with the current country code from
 * getCountryManager(), so their values are kept per country, and a getter reads a different key
 * once the current country changes. Increments read through the matching getter and write back
 * with apply(), while the preferred-retailers API sync flag is written with commit().
 */
package it.jalvatia.android.data.local.preference

import android.annotation.SuppressLint
import android.content.Context
import androidx.preference.PreferenceManager
import com.melretec.location.country.factory.CountryFactory
import com.melretec.location.data.model.LocationType
import com.melretec.sftracker.dvc.userpermission.PermissionGpsType
import it.jalvatia.android.DCApplication
import it.jalvatia.android.utils.country.getCountryFactory
import it.jalvatia.android.utils.country.getCountryManager
import kotlin.jvm.JvmStatic

/**
 * Silences deprecation warnings across every method of the object, which all go through
 * PreferenceManager.getDefaultSharedPreferences or Context.getSharedPreferences.
 */
@Suppress("DEPRECATION")
object PreferencesHelper: IPreferenceKeys {

    /**
     * Resolved once, on the first access to this object, because a Kotlin object initialises its
     * properties when it is first used; the methods below instead call getCountryManager() on
     * every access, so they always see the current country.
     */
    private val countryFactory: CountryFactory = getCountryFactory()

// MARK: Setter

    fun incrementFineLocationLandingCount() {
        // Reads the current value through getFineLocationLandingCount(), which defaults to 0, and
        // stores it plus one: the first call writes 1, the third writes 3. apply() updates the
        // in-memory map at once, so a getter called right after sees the new value even before the
        // disk write finishes.
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.fine_location_landing_count", getFineLocationLandingCount() + 1).apply()
    }

    /**
     * Same read-plus-one pattern on a fixed key, shared by every country; getDiscoveryCount()
     * reads it back with default 0.
     */
    fun incrementDiscoveryCount() {
        // Read before the edit starts, so a key never written counts as 0 and the first increment
        // stores 1.
        val count = getDiscoveryCount()
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.discovery_count", count + 1).apply()
    }

    /**
     * Meant to run once per started session; the count stored before this call decides whether
     * this is the first session.
     */
    fun incrementSessionCount() {
        // getSessionCount() returns 0 both for a fresh install and for a key never written, and
        // that 0 is what triggers the first-session branch.
        val sessionCount = getSessionCount()
        // First session: flag the first flyer open tracking and the member-get-member guest addon
        if (sessionCount == 0) {
            // Both flags are raised only while the count read is 0, that is, before the counter's
            // first write; later sessions leave them alone, so a caller that lowers them later is
            // not overridden.
            setNeedToTrackFirstFlyerOpen(true)
            setNeedToShowMemberGetMemberGuestAddon(true)
        }
        // Written after the flags, as a separate edit; with a count of 0 the key becomes 1, which
        // stops the branch above from running again.
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.sessionCount", sessionCount + 1).apply()
    }

    /**
     * The counter key has the current country code appended, so each country keeps its own count;
     * getWizardFacebookCount() builds the same key, so the read and the write hit one entry as
     * long as the country does not change between them.
     */
    fun incrementWizardFacebookCount() {
        val count = getWizardFacebookCount()
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.wizardFacebookCounter" + getCountryManager().getCountryCodeForCurrentCountry(),
                count + 1).apply()
    }

    /**
     * Per-country read-plus-one counter; getWizardFacebookSessionOffsetCount() reads the same
     * country-suffixed key with default 0.
     */
    fun incrementWizardFacebookSessionOffsetCount() {
        val count = getWizardFacebookSessionOffsetCount()
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit() 
            .putInt("dvc_manhattan.wizardFacebookSessionOffset" + getCountryManager().getCountryCodeForCurrentCountry(),
                count + 1).apply()
    }

    /**
     * Paired with resetWizardFacebookSessionFrequencyCount(), which writes 0 to the same
     * per-country key; after a reset, the next call here writes 1.
     */
    fun incrementWizardFacebookSessionFrequencyCount() {
        val count = getWizardFacebookSessionFrequencyCount()
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.wizardFacebookSessionFrequency" + getCountryManager().getCountryCodeForCurrentCountry(),
                count + 1).apply()
    }

    /**
     * The Bluetooth counters use fixed keys without the country suffix, so one count is shared by
     * every country, unlike the wizard counters above.
     */
    fun incrementBluetoothShownCount() {
        val count = getBluetoothShownCount()
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.bluetoothPermissionCounter",
                count + 1).apply()
    }

    /**
     * Offset counter on a fixed key; getBluetoothOffsetSessionCount() reads it with default 0.
     */
    fun incrementBluetoothOffsetSessionCount() {
        val count = getBluetoothOffsetSessionCount()
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit() 
            .putInt("dvc_manhattan.bluetoothPermissionSessionOffset",
                count + 1).apply()
    }

    /**
     * resetBluetoothFrequencySessionCount() writes 0 to this key, so a reset followed by two
     * increments leaves 2.
     */
    fun incrementBluetoothFrequencySessionCount() {
        val count = getBluetoothFrequencySessionCount()
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.bluetoothPermissionSessionFrequency",
                count + 1).apply()
    }

    /**
     * Takes no argument and stores true; getOnBoardingLocationDone() reads false until this has
     * run.
     */
    fun setOnBoardingLocationDone() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.wizardOnBoardingDone", true).apply()
    }

    /**
     * One-way flag read by getOnBoardingNotificationDone(), which returns false before this call.
     */
    fun setOnBoardingNotificationDone() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.wizardOnBoardingNotificationDone", true).apply()
    }

    /**
     * Stored under a fixed key, while the other wizard flags around it add the country code, so
     * completing it once holds for every country.
     */
    fun setWizardFacebookDone() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.wizardFacebookDone", true).apply()
    }

    @JvmStatic
    fun setFCMGlobalStatusSentTokenToServer(status: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.sentGcmGlobalPushTokenToServer" + getCountryManager().getCountryCodeForCurrentCountry(),
                status).apply()
    }

    /**
     * Admin counterpart of the global flag: a separate key with the same per-country suffix, read
     * back by getFCMAdminStatusSentTokenToServer().
     */
    @JvmStatic
    fun setFCMAdminStatusSentTokenToServer(status: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.sentGcmAdminPushTokenToServer" + getCountryManager().getCountryCodeForCurrentCountry(),
                status).apply()
    }

    /**
     * Per-country flag that can only be set to true here; its getter returns false for any country
     * where this has not been called.
     */
    fun setWizardFacebookLabelDontAskAgainEnabled() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.wizardFacebookLabelDontAskAgainEnabled" + getCountryManager().getCountryCodeForCurrentCountry(),
                true).apply()
    }

    fun setWizardFacebookDontAskAgainEnabled() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.wizardFacebookDontAskAgainEnabled" + getCountryManager().getCountryCodeForCurrentCountry(),
                true).apply()
    }

    /**
     * Per-country one-way flag; getWizardFacebookShownAtLeastOnce() rebuilds the same suffixed
     * key.
     */
    fun setWizardFacebookShownAtLeastOnce() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.wizardFacebookShownAtLeastOnce" + getCountryManager().getCountryCodeForCurrentCountry(),
                true).apply()
    }

    /**
     * Fixed-key flag shared by every country; isBluetoothLabelDontAskAgainEnabled() reads it with
     * default false.
     */
    fun setBluetoothLabelDontAskAgainEnabled() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.bluetoothPermissionLabelDontAskAgainEnabled",
                true).apply()
    }

    /**
     * Stores true under its own key, separate from the label flag above;
     * isBluetoothDontAskAgainEnabled() reads it.
     */
    fun setBluetoothDontAskAgainEnabled() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.bluetoothPermissionDontAskAgainEnabled",
                true).apply()
    }

    /**
     * Stores true under permission_storage; isPermissionStorageAlreadyAsk() reads the same key
     * with default false.
     */
    fun setPermissionStorageAsked() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.permission_storage", true).apply()
    }

    /**
     * Separate from setPermissionStorageAsked(): that one records that the prompt happened, this
     * one records a lasting denial, and each has its own getter.
     */
    @JvmStatic
    fun setStoragePermissionAlwaysDenied() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.keyStoragePermissionAlwaysDenied", true).apply()
    }

    /**
     * getFirstCheckBackgroundPermissionDialog() reads this key and returns false until this call.
     */
    fun setFirstCheckBackgroundPermissionDialogDone() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.first_check_background_permission_dialog", true).apply()
    }

    /**
     * The time is kept as the caller's string, unparsed. Passing null removes the key, as
     * SharedPreferences.Editor.putString does for null, and
     * getLastTimeBackgroundPermissionDialogSeen() then returns null.
     */
    fun setLastTimeBackgroundPermissionDialogSeen(time: String?) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putString("dvc_manhattan.last_time_background_permission_dialog", time).apply()
    }

    /**
     * isBluetoothDone() reads this fixed key, default false.
     */
    fun setBluetoothDone() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.bluetoothPermissionDone", true).apply()
    }

    /**
     * The key is built with a string template, giving the same text as the + concatenation in
     * getUserPreferencesShoppingAlertBitmask(). Both must stay in step, or the getter falls back
     * to its default of -1.
     */
    @JvmStatic
    fun setUserPreferencesShoppingAlertBitmask(bitmask: Int) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.shoppingAlertSelectedCategoriesBitmask${getCountryManager().getCountryCodeForCurrentCountry()}", bitmask).apply()
    }

    /**
     * isMemoExpireSeen() reads the same key, default false.
     */
    fun setMemoExpireSeen() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.keyFeatureMemoExpire", true).apply()
    }

    /**
     * Writes the given count as is, unlike the increment methods, so the caller computes the next
     * value, for example getMemoPermissionCheckCounter() + 1.
     */
    @JvmStatic
    fun setMemoPermissionCheckCounter(newCount: Int) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.keyFeatureMemoPermCounter", newCount).apply()
    }

    /**
     * Uses the named private file rather than the default preferences, matching
     * getAdvertisingId(); a null id removes the entry.
     */
    fun setAdvertisingId(advertisingId: String?) {
        DCApplication.getAppContext().getSharedPreferences(
            "it.jalvatia.android.analytics.UserService.userPreferences", Context.MODE_PRIVATE
        ).edit().putString("userAdvertisingId", advertisingId).apply()
    }

    /**
     * The token key has the country code appended, so each country keeps its own admin token;
     * getAdminTokenFromPreferences() rebuilds that key and returns null when the current country
     * has none.
     */
    fun saveAdminTokenToPreferences(token: String?) {
        DCApplication.getAppContext().getSharedPreferences(
            "it.jalvatia.android.analytics.UserService.userPreferences", Context.MODE_PRIVATE
        ).edit().putString("admin_user_token${getCountryManager().getCountryCodeForCurrentCountry()}", token).apply()
    }

    /**
     * Same private file and per-country suffix as the admin token, under a different prefix, so
     * the two tokens never share an entry.
     */
    fun saveGlobalTokenToPreferences(token: String?) {
        DCApplication.getAppContext().getSharedPreferences(
            "it.jalvatia.android.analytics.UserService.userPreferences", Context.MODE_PRIVATE
        ).edit().putString("global_user_token${getCountryManager().getCountryCodeForCurrentCountry()}", token).apply()
    }

    /**
     * isInstallReferrerWasSent() reads this key; false until this call.
     */
    fun setInstallReferrerSent() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.installReferrer", true).apply()
    }

    /**
     * contains() tells a value never written apart from a stored false, which
     * isPushPermissionEnabled() cannot, since it returns false in both cases.
     */
    fun pushPermissionPreferenceExists(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .contains("dvc_manhattan.pushPermissionEnabled")
    }

    /**
     * Once anything is written here, even false, pushPermissionPreferenceExists() returns true
     * from then on.
     */
    fun setPushPermissionEnabled(isEnabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.pushPermissionEnabled", isEnabled).apply()
    }

    /**
     * isMemoExpiringAlertEnabled() defaults to true, so the alert counts as enabled until this
     * stores false.
     */
    fun setMemoExpiringAlertEnabled(enabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.memoAlertEnabled", enabled).apply()
    }

    /**
     * Per-country switch; isPreferredRetailersAlertEnabled() defaults to true, so a country never
     * set reads as enabled.
     */
    fun setPreferredRetailersAlertEnabled(enabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.preferredRetailersAlertEnabled${getCountryManager().getCountryCodeForCurrentCountry()}", enabled).apply()
    }

    /**
     * isSyncPushPreferredRetailerDone() reads this fixed key. It is a different key from the
     * per-country sync_preferred_retailers_with_api flag below.
     */
    fun setSyncPushPreferredRetailerDone() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.syncPushPreferredRetailers", true).apply()
    }

    /**
     * getFirstRequestLocationPermissionDone() reads this key, default false.
     */
    fun setFirstRequestLocationPermissionDone() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.requestLocationPermissionDone", true).apply()
    }

    /**
     * isFirstFlyerOpenDone() reads this key, default false.
     */
    fun setFirstFlyerOpenDone() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.firstFlyerOpenDone", true).apply()
    }

    /**
     * Also set to true by incrementSessionCount() on the first session; this setter lets a caller
     * lower it again.
     */
    fun setNeedToTrackFirstFlyerOpen(needToTrack: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.needToTrackFirstFlyerOpen", needToTrack).apply()
    }

    /**
     * shouldUserSeeCategoryTabBarDiscovery() reads this key with default false, so the discovery
     * stays off until this runs.
     */
    fun enableUserToSeeCategoryTabBarDiscovery() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.shopping_list_discovery_enabled", true).apply()
    }

    /**
     * isCategoryViewAlreadyVisited() reads the same key, default false.
     */
    fun setCategoryViewAlreadyVisited() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.categoryTabBarDiscoveryAlreadyVisited", true).apply()
    }

    /**
     * isCategoryTabBarAlreadyShown() reads the same key, default false.
     */
    fun setCategoryTabBarAlreadyShown() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.categoryTabBarDiscoveryAlreadyShown", true).apply()
    }

    /**
     * Also raised by incrementSessionCount() on the first session.
     */
    fun setNeedToShowMemberGetMemberGuestAddon(needToShow: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.need_to_show_mgm_guest", needToShow).apply()
    }

    /**
     * isPositionBannerInMapDisabled() reads the identical key string, so the two must change
     * together, or the getter falls back to false.
     */
    fun disablePositionBannerInMap() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.position_banenr_disabled", true).apply()
    }

    /**
     * isDiscoveryDialogNotificationRetailersSeen() reads this key, default false.
     */
    fun setDiscoveryDialogNotificationRetailersSeen() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.discovery_dialog_retailers_notification", true).apply()
    }

    /**
     * Stores the enum's string property rather than its constant name, so getLocationMode() maps
     * it back by comparing that string. Renaming a constant keeps stored data readable, but
     * changing its string value does not.
     */
    fun setLocationMode(locationType: LocationType) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putString("dvc_manhattan.user_location_mode", locationType.splunkValue).apply()
    }

    /**
     * Stores the eventName string; getUserGpsPermission() matches it back against every
     * PermissionGpsType constant.
     */
    fun setUserGpsPermission(permissionGpsType: PermissionGpsType) {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putString("dvc_manhattan.user_gps_permission", permissionGpsType.eventName).apply()
    }

    /**
     * isShoppingListViewAlreadyVisited() reads this key, default false.
     */
    fun setShoppingListViewVisited() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.shopping_list_view_visited", true).apply()
    }

    /**
     * getChooseRetailersIsDone() reads this key, default false.
     */
    fun setChooseRetailersDone() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.chooseRetailersDone", true).apply()
    }

    /**
     * isShoppingListDiscoveryAlreadyShown() reads this key, default false.
     */
    fun setShoppingListDiscoveryShowed() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.shopping_list_discovery_shown", true).apply()
    }

    /**
     * isShowTooltipSearch() reads this key, default false.
     */
    fun setShowTooltipSearch() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.keyTooltipSearchShow", true).apply()
    }

    /**
     * One-way flag read by isUserExistsOnOneTrust(), default false.
     */
    fun setUserExistsOnOneTrust() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.isUserExistsOnOneTrust", true).apply()
    }

// MARK: Getter

    fun getFCMGlobalStatusSentTokenToServer(): Boolean {
        // Getters with the country suffix rebuild the key from the country that is current at call
        // time, so a value written under one country is not seen after switching to another, and
        // the getter returns its default of false.
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.sentGcmGlobalPushTokenToServer" + getCountryManager().getCountryCodeForCurrentCountry(), false)
    }

    /**
     * Same per-country key as setFCMAdminStatusSentTokenToServer(); false when that country never
     * stored it.
     */
    fun getFCMAdminStatusSentTokenToServer(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.sentGcmAdminPushTokenToServer" + getCountryManager().getCountryCodeForCurrentCountry(), false)
    }

    /**
     * Per-country key; false for any country where the matching setter has not run.
     */
    fun getWizardFacebookLabelDontAskAgainEnabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.wizardFacebookLabelDontAskAgainEnabled" + getCountryManager().getCountryCodeForCurrentCountry(), false)
    }

    fun getWizardFacebookDontAskAgainEnabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.wizardFacebookDontAskAgainEnabled" + getCountryManager().getCountryCodeForCurrentCountry(), false)
    }

    fun getWizardFacebookShownAtLeastOnce(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.wizardFacebookShownAtLeastOnce" + getCountryManager().getCountryCodeForCurrentCountry(), false)
    }

    fun getWizardFacebookDone(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.wizardFacebookDone", false)
    }

    /**
     * Returns 0 until the first incrementWizardFacebookCount() for the current country.
     */
    fun getWizardFacebookCount(): Int {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.wizardFacebookCounter" + getCountryManager().getCountryCodeForCurrentCountry(), 0)
    }

    /**
     * False until setOnBoardingLocationDone() runs.
     */
    fun getOnBoardingLocationDone(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.wizardOnBoardingDone", false)
    }

    fun getOnBoardingNotificationDone(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.wizardOnBoardingNotificationDone", false)
    }

    /**
     * Returns 0 until the first incrementSessionCount(), which relies on this default to detect
     * the first session.
     */
    fun getSessionCount(): Int {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.sessionCount", 0)
    }

    /**
     * Returns null both when nothing was stored and when null was passed to the setter, since that
     * removes the key.
     */
    fun getLastTimeBackgroundPermissionDialogSeen(): String? {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getString("dvc_manhattan.last_time_background_permission_dialog", null)
    }

    /**
     * False until setFirstCheckBackgroundPermissionDialogDone() runs.
     */
    fun getFirstCheckBackgroundPermissionDialog(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.first_check_background_permission_dialog", false)
    }

    /**
     * Fixed key, shared across countries; 0 until the first increment.
     */
    fun getBluetoothOffsetSessionCount(): Int {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.bluetoothPermissionSessionOffset", 0)
    }

    /**
     * Returns 0 both before any increment and right after resetBluetoothFrequencySessionCount().
     */
    fun getBluetoothFrequencySessionCount(): Int {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.bluetoothPermissionSessionFrequency", 0)
    }

    /**
     * Returns 0 until incrementBluetoothShownCount() first runs.
     */
    fun getBluetoothShownCount(): Int {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.bluetoothPermissionCounter", 0)
    }

    /**
     * Per-country; 0 before any increment and right after
     * resetWizardFacebookSessionFrequencyCount().
     */
    fun getWizardFacebookSessionFrequencyCount(): Int {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.wizardFacebookSessionFrequency" + getCountryManager().getCountryCodeForCurrentCountry(), 0)
    }

    /**
     * Per-country; 0 until incrementWizardFacebookSessionOffsetCount() runs for the current
     * country.
     */
    fun getWizardFacebookSessionOffsetCount(): Int {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.wizardFacebookSessionOffset" + getCountryManager().getCountryCodeForCurrentCountry(), 0)
    }

    /**
     * False until setBluetoothDone() runs.
     */
    fun isBluetoothDone(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.bluetoothPermissionDone", false)
    }

    fun isBluetoothLabelDontAskAgainEnabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.bluetoothPermissionLabelDontAskAgainEnabled", false)
    }

    fun isBluetoothDontAskAgainEnabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.bluetoothPermissionDontAskAgainEnabled", false)
    }

    /**
     * Reads from the same named private file that setAdvertisingId() writes to; the default
     * preferences file is not consulted.
     */
    @JvmStatic
    fun getAdvertisingId(): String? {
        return DCApplication.getAppContext().getSharedPreferences(
            "it.jalvatia.android.analytics.UserService.userPreferences", Context.MODE_PRIVATE
        ).getString("userAdvertisingId", null)
    }

    /**
     * Null when the current country has no admin token stored, or when null was saved for it.
     */
    fun getAdminTokenFromPreferences(): String? {
        return DCApplication.getAppContext().getSharedPreferences(
            "it.jalvatia.android.analytics.UserService.userPreferences", Context.MODE_PRIVATE
        ).getString("admin_user_token${getCountryManager().getCountryCodeForCurrentCountry()}", null)
    }

    /**
     * Same lookup as the admin token, under the global prefix.
     */
    fun getGlobalTokenFromPreferences(): String? {
        return DCApplication.getAppContext().getSharedPreferences(
            "it.jalvatia.android.analytics.UserService.userPreferences", Context.MODE_PRIVATE
        ).getString("global_user_token${getCountryManager().getCountryCodeForCurrentCountry()}", null)
    }

    /**
     * False until setInstallReferrerSent() runs.
     */
    fun isInstallReferrerWasSent(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.installReferrer", false)
    }

    /**
     * Default true: a country with no stored choice reads as enabled, the opposite of most flags
     * here, which default to false.
     */
    fun isPreferredRetailersAlertEnabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.preferredRetailersAlertEnabled${getCountryManager().getCountryCodeForCurrentCountry()}", true)
    }

    /**
     * Returns false both for a stored false and for a missing key;
     * pushPermissionPreferenceExists() tells the two apart.
     */
    fun isPushPermissionEnabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.pushPermissionEnabled", false)
    }

    /**
     * The key is the prefix, then the country code, then the retailer id, with no separator; for
     * example, code "de" and id 42 give "dvc_manhattan.memoAlertRetailerEnabledde42". The default
     * is true, so a retailer never set reads as enabled.
     */
    fun isMemoAlertEnabledForRetailer(retailerId: Int): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.memoAlertRetailerEnabled" + getCountryManager().getCountryCodeForCurrentCountry() + retailerId, true)
    }

    fun getChooseRetailersIsDone(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.chooseRetailersDone", false)
    }

    fun getFirstRequestLocationPermissionDone(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.requestLocationPermissionDone", false)
    }

    fun isSyncPushPreferredRetailerDone(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.syncPushPreferredRetailers", false)
    }

    /**
     * False until setFirstFlyerOpenDone() runs; it is kept apart from needToTrackFirstFlyerOpen()
     * below.
     */
    fun isFirstFlyerOpenDone(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.firstFlyerOpenDone", false)
    }

    /**
     * True after the first session's incrementSessionCount(), until a caller stores false.
     */
    fun needToTrackFirstFlyerOpen(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.needToTrackFirstFlyerOpen", false)
    }

    fun isShoppingListDiscoveryAlreadyShown(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.shopping_list_discovery_shown", false)
    }

    fun isShoppingListViewAlreadyVisited(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.shopping_list_view_visited", false)
    }

    @JvmStatic
    fun getUserPreferencesShoppingAlertBitmask(): Int {
        // The default of -1 has every bit set in two's complement, so with no stored choice a bit
        // test such as (mask and (1 shl n)) != 0 is true for every n from 0 to 31.
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.shoppingAlertSelectedCategoriesBitmask" + getCountryManager().getCountryCodeForCurrentCountry(), -1)
    }

    fun isMemoExpireSeen(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.keyFeatureMemoExpire", false)
    }

    /**
     * Returns 0 until setMemoPermissionCheckCounter() stores a value.
     */
    @JvmStatic
    fun getMemoPermissionCheckCounter(): Int {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.keyFeatureMemoPermCounter", 0)
    }

    @JvmStatic
    fun isShowTooltipSearch(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.keyTooltipSearchShow", false)
    }

    /**
     * Default true, so a missing key means the alert is enabled.
     */
    fun isMemoExpiringAlertEnabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.memoAlertEnabled", true)
    }

    fun isUserExistsOnOneTrust(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.isUserExistsOnOneTrust", false)
    }

    /**
     * Returns 0 until the first incrementDiscoveryCount().
     */
    fun getDiscoveryCount(): Int {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.discovery_count", 0)
    }

    /**
     * Also read by incrementFineLocationLandingCount() to compute the next value.
     */
    fun getFineLocationLandingCount(): Int {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getInt("dvc_manhattan.fine_location_landing_count", 0)
    }

    /**
     * Only true is stored, and the landing counter is not reset here, so
     * getFineLocationLandingCount() keeps its value after the flag is raised.
     */
    fun setFineLocationLandingMaxCountReached() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.fine_location_landing_max_count_reached", true).apply()
    }

    fun getFineLocationLandingMaxCountReached(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.fine_location_landing_max_count_reached", false)
    }

    /**
     * Reads the same key string that disablePositionBannerInMap() writes; false until that runs.
     */
    fun isPositionBannerInMapDisabled(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.position_banenr_disabled", false)
    }

    fun isDiscoveryDialogNotificationRetailersSeen(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.discovery_dialog_retailers_notification", false)
    }

    fun getLocationMode(): LocationType? {
        // Null when the key is absent.
        val locationMode = PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).getString("dvc_manhattan.user_location_mode", null)
        // Scans every constant in order and returns the first whose string value equals the stored
        // one. A stored string that no constant carries yields null rather than an exception.
        LocationType.values().toList().forEach { typeLocation ->
            if (typeLocation.splunkValue == locationMode) {
                // A return inside forEach's inline lambda is a non-local return, so it exits
                // getLocationMode() itself with the match.
                return typeLocation
            }
        }
        return null
    }

    fun getUserGpsPermission(): PermissionGpsType? {
        // The local keeps the name locationMode, but it holds the stored PermissionGpsType
        // eventName.
        val locationMode = PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).getString("dvc_manhattan.user_gps_permission", null)
        // Same first-match scan as getLocationMode(), comparing eventName; no match, including a
        // missing key, gives null.
        PermissionGpsType.values().toList().forEach { permissionGpsType->
            if (permissionGpsType.eventName == locationMode) {
                return permissionGpsType
            }
        }
        return null
    }

    /**
     * False until enableUserToSeeCategoryTabBarDiscovery() runs.
     */
    fun shouldUserSeeCategoryTabBarDiscovery(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.shopping_list_discovery_enabled", false)
    }

    fun isCategoryViewAlreadyVisited(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.categoryTabBarDiscoveryAlreadyVisited", false)
    }

    fun isCategoryTabBarAlreadyShown(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).getBoolean(
            "dvc_manhattan.categoryTabBarDiscoveryAlreadyShown", false
        )
    }

    /**
     * True after the first session's incrementSessionCount(), until
     * setNeedToShowMemberGetMemberGuestAddon(false) is called.
     */
    fun needToShowMemberGetMemberGuestAddon(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).getBoolean(
            "dvc_manhattan.need_to_show_mgm_guest", false
        )
    }

    /**
     * Reads IABTCF_TCString, the key the IAB TCF standard names for the consent string in the
     * default SharedPreferences, without the dvc_manhattan. prefix used elsewhere; null when the
     * key is absent.
     */
    fun getIABTCFString(): String? {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).getString("IABTCF_TCString", null)
    }

// MARK: Sync operation

    fun resetWizardFacebookSessionFrequencyCount() {
        // Writes 0 instead of removing the key. Either way the getter reads 0, and the next
        // increment writes 1.
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.wizardFacebookSessionFrequency" + getCountryManager().getCountryCodeForCurrentCountry(),
                0).apply()
    }

    /**
     * Fixed-key reset shared across countries; the Bluetooth offset counter is left as it is.
     */
    fun resetBluetoothFrequencySessionCount() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putInt("dvc_manhattan.bluetoothPermissionSessionFrequency",
                0).apply()
    }

    /**
     * Default true: with no stored value, a country counts as already synced, so only
     * resetSyncPreferredRetailersWithAPI() writing false marks it as pending.
     */
    fun isSyncPreferredRetailersWithAPIDone(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext())
            .getBoolean("dvc_manhattan.sync_preferred_retailers_with_api" + getCountryManager().getCountryCodeForCurrentCountry(), true)
    }

    @SuppressLint("ApplySharedPref")
    fun setSyncPreferredRetailersWithAPIDone() {
        // The key and country suffix must match isSyncPreferredRetailersWithAPIDone() exactly for
        // the flag to be read back.
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.sync_preferred_retailers_with_api" + getCountryManager().getCountryCodeForCurrentCountry(), true)
            .commit()
    }

    /**
     * Storing false is the only way shown here to make isSyncPreferredRetailersWithAPIDone()
     * return false, since the key's default is true; commit() finishes the write before returning.
     */
    @SuppressLint("ApplySharedPref")
    fun resetSyncPreferredRetailersWithAPI() {
        PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).edit()
            .putBoolean("dvc_manhattan.sync_preferred_retailers_with_api" + getCountryManager().getCountryCodeForCurrentCountry(), false)
            .commit()
    }

// MARK: Getter STORAGE

   @JvmStatic
   fun isStoragePermissionAlwaysDenied(): Boolean {
        // Java callers reach this through the @JvmStatic static method. It returns false until
        // setStoragePermissionAlwaysDenied() stores true.
        return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).getBoolean(
            "dvc_manhattan.keyStoragePermissionAlwaysDenied", false
        )
    }

    /**
     * Reads the key written by setPermissionStorageAsked(); false before that call.
     */
    fun isPermissionStorageAlreadyAsk(): Boolean{return PreferenceManager.getDefaultSharedPreferences(DCApplication.getAppContext()).getBoolean(
        "dvc_manhattan.permission_storage", false)}

}
