package com.melmerio.sdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import com.google.gson.Gson
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melmerio.engage.LocationPrefs
import com.melmerio.engage.LocationPrefsStore
import com.google.firebase.messaging.RemoteMessage
import com.melmerio.engage.ConfigStore
import com.melmerio.engage.InstallationUpdateHandler
import com.melmerio.engage.InstallationUpdateResult
import com.melmerio.engage.PendingOptOutRepository
import com.melmerio.engage.SdkInitializer
import com.melmerio.engage.SdkKoinContext
import com.melmerio.engage.TrackingLayer
import com.melmerio.logstreamer.StreamerTree
import com.melmerio.sdk.exception.NotInitializedException
import com.melmerio.sdk.networking.installation.data.UpdateInstallationRequestDTO
import com.melmerio.sdk.optin.LocationPermissionPolicy
import com.melmerio.sdk.optin.OptInListener
import com.melmerio.sdk.optout.PendingOptOutResolver
import com.melmerio.sdk.trackinglayer.worker.TLCleaningWorker
import com.melmerio.sdk.trackinglayer.worker.TLUploadWorker
import com.plotprojects.retail.android.Plot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.impl.core.data.remote.dto.DeviceNetworkInfoDto
import sdk.impl.core.domain.prefs.PreferencesStore
import timber.log.Timber
import java.io.IOException
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Entry point of the Engage SDK for the host app.
 *
 * [initialize] must come first; every other call made before it throws [NotInitializedException].
 * The settings are kept in the SDK's preferences ("com.melmerio.sdk.prefs") and the customer id also
 * in the location preferences, where the SDK's location tracking reads it.
 */
object Engage {

    private const val PREFS_NAME = "com.melmerio.sdk.prefs"
    private const val KEY_API_KEY = "com.melmerio.sdk.prefs.apiKey"
    private const val KEY_APP_KEY = "com.melmerio.sdk.prefs.appKey"
    private const val KEY_CUSTOMER_ID = "com.melmerio.sdk.prefs.customerId"
    private const val KEY_SMALL_ICON = "com.melmerio.sdk.prefs.notificationSmallIcon"
    private const val KEY_ACCENT_COLOR = "com.melmerio.sdk.prefs.notificationAccentColor"
    private const val KEY_COMMERCIAL_CHANNEL_NAME = "com.melmerio.sdk.prefs.commercialChannelName"
    private const val KEY_PUSH_CAMPAIGN = "com.melmerio.sdk.prefs.melmeRioPushCampaign"
    private const val PREFIX_PROFILE_ATTRIBUTE = "com.melmerio.sdk.prefs.profile."
    private const val PREFIX_PRIVACY = "com.melmerio.sdk.prefs.privacy."
    private const val KEY_SERVICE_CHANNEL_NAME = "com.melmerio.sdk.prefs.serviceChannelName"
    private const val KEY_LOCALYTICS_BY_APP = "com.melmerio.sdk.prefs.localyticsHandledByApp"
    private const val KEY_OPTED_IN = "com.melmerio.sdk.prefs.optedIn"
    private const val KEY_LOCATION_PERMISSION = "com.melmerio.sdk.prefs.locationPermission"
    private const val KEY_FIREBASE_TOKEN = "com.melmerio.sdk.prefs.firebaseToken"
    private const val KEY_INSTALLATION_ID = "com.melmerio.sdk.prefs.installationId"
    private const val SDK_VERSION = "1.0"
    private const val LOCATION_REQUEST_CODE = 4201

    @Volatile
    private var application: Application? = null

    private var locationPrefs: LocationPrefs? = null

    /**
     * Starts the SDK for [application] with the keys the Engage console gives the app.
     */
    @JvmStatic
    fun initialize(application: Application, apiKey: String, appKey: String) {
        require(apiKey.isNotBlank()) { "Engage api key is missing" }
        require(appKey.isNotBlank()) { "Engage app key is missing" }
        synchronized(this) {
            prefs(application).edit()
                .putString(KEY_API_KEY, apiKey)
                .putString(KEY_APP_KEY, appKey)
                .commit()
            locationPrefs = LocationPrefsStore(application)
            if (this.application == null) start(application)
            this.application = application
        }
    }

    /**
     * Starts the SDK as [initialize] does and tells [listener] how it went.
     */
    @JvmStatic
    fun initialize(application: Application, apiKey: String, appKey: String, listener: InitializationListener) {
        try {
            initialize(application, apiKey, appKey)
        } catch (e: IllegalArgumentException) {
            listener.onError(e.message ?: "Engage initialization failed", e)
            return
        }
        listener.onInitialized()
    }

    interface InitializationListener {
        fun onInitialized()
        fun onError(message: String, exception: Exception?)
    }

    /**
     * The SDK's start: its core, its log tree in debug builds, the tracking layer's periodic upload and
     * cleaning, and the opt-outs left unsent.
     */
    private fun start(application: Application) {
        SdkInitializer.initialize(application)
        if ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(StreamerTree(application).timberAdapter())
        }
        val workManager = TrackingLayer.workManager(application)
        workManager.enqueueUniquePeriodicWork(
            "com.melmerio.sdk.trackinglayer.upload", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(TLUploadWorker::class.java, 15, TimeUnit.MINUTES).build()
        )
        workManager.enqueueUniquePeriodicWork(
            "com.melmerio.sdk.trackinglayer.cleaning", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(TLCleaningWorker::class.java, 1, TimeUnit.DAYS).build()
        )
        resolvePendingOptOuts()
    }

    @JvmStatic
    fun isInitialized(): Boolean = application != null

    /**
     * The id the host app knows the user by.
     */
    @JvmStatic
    fun setCustomerId(customerId: String?) {
        val app = requireInitialized("setCustomerId")
        prefs(app).edit().putString(KEY_CUSTOMER_ID, customerId).apply()
        locationPrefs?.setCustomerId(customerId)
    }

    @JvmStatic
    fun setNotificationSmallIcon(@DrawableRes icon: Int) {
        val app = requireInitialized("setNotificationSmallIcon")
        prefs(app).edit().putInt(KEY_SMALL_ICON, icon).apply()
    }

    @JvmStatic
    fun setNotificationAccentColor(@ColorInt color: Int) {
        val app = requireInitialized("setNotificationAccentColor")
        prefs(app).edit().putInt(KEY_ACCENT_COLOR, color).apply()
    }

    /**
     * Sets a segmentation attribute of the user's profile, creating it when new.
     */
    @JvmStatic
    fun setProfileAttribute(key: String, value: String) {
        val app = requireInitialized("setProfileAttribute")
        prefs(app).edit().putString(PREFIX_PROFILE_ATTRIBUTE + key, value).apply()
    }

    @JvmStatic
    fun updatePrivacy(privacy: EngagePrivacy, granted: Boolean) {
        val app = requireInitialized("updatePrivacy")
        prefs(app).edit().putBoolean(PREFIX_PRIVACY + privacy.name, granted).apply()
    }

    /**
     * The name, as a string resource, of the notification channel of commercial campaigns.
     */
    @JvmStatic
    fun setCommercialNotificationsChannelName(@StringRes name: Int) {
        val app = requireInitialized("setCommercialNotificationsChannelName")
        prefs(app).edit().putInt(KEY_COMMERCIAL_CHANNEL_NAME, name).apply()
    }

    /**
     * Switches the MelmeRio push campaigns on or off for this user.
     */
    @JvmStatic
    fun setMelmeRioPushCampaign(enabled: Boolean) {
        val app = requireInitialized("setMelmeRioPushCampaign")
        prefs(app).edit().putBoolean(KEY_PUSH_CAMPAIGN, enabled).apply()
    }

    /**
     * Hands a Firebase message to the SDK. An Engage campaign message (its data carries
     * [MESSAGE_CAMPAIGN_ID], with [MESSAGE_TEXT], [MESSAGE_DEEPLINK] and [MESSAGE_IMAGE]) is shared
     * with the host app as the [ACTION_SHARED_NOTIFICATION] broadcast, unless the user's push
     * campaigns are off, and true is returned; any other message is left to the caller (false).
     */
    @JvmStatic
    fun handleFirebaseMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        val campaignId = data[MESSAGE_CAMPAIGN_ID] ?: return false
        val app = requireInitialized("handleFirebaseMessage")
        if (!prefs(app).getBoolean(KEY_PUSH_CAMPAIGN, true)) return true
        val notificationData = JSONObject()
            .put("deeplink", data[MESSAGE_DEEPLINK])
            .put("image", data[MESSAGE_IMAGE])
        context.sendBroadcast(
            Intent(ACTION_SHARED_NOTIFICATION)
                .setPackage(context.packageName)
                .putExtra("EXTRA_CAMPAIGN_ID", campaignId)
                .putExtra("EXTRA_MESSAGE", data[MESSAGE_TEXT])
                .putExtra("EXTRA_DATA", notificationData.toString())
        )
        return true
    }

    /** The broadcast that shares an Engage notification with the host app. */
    const val ACTION_SHARED_NOTIFICATION = "com.melmerio.sdk.actions.SHARED_NOTIFICATION"
    const val MESSAGE_CAMPAIGN_ID = "engage_campaign_id"
    const val MESSAGE_TEXT = "engage_message"
    const val MESSAGE_DEEPLINK = "engage_deeplink"
    const val MESSAGE_IMAGE = "engage_image"

    /**
     * The name, as a string resource, of the notification channel of service communications.
     */
    @JvmStatic
    fun setServiceNotificationsChannelName(@StringRes name: Int) {
        val app = requireInitialized("setServiceNotificationsChannelName")
        prefs(app).edit().putInt(KEY_SERVICE_CHANNEL_NAME, name).apply()
    }

    /**
     * Whether the host app runs Localytics itself (the SDK then leaves it alone).
     */
    @JvmStatic
    fun setLocalyticsHandledByApp(handledByApp: Boolean) {
        val app = requireInitialized("setLocalyticsHandledByApp")
        prefs(app).edit().putBoolean(KEY_LOCALYTICS_BY_APP, handledByApp).apply()
    }

    /**
     * The user's opt-in: asks for the location permission when [policy] says so, then registers the
     * installation with the SDK's backend, takes the SDK's configuration from it and starts the
     * proximity campaigns (Plot) as that configuration says.
     */
    @JvmStatic
    fun performOptIn(policy: LocationPermissionPolicy, listener: OptInListener) {
        val app = application ?: return listener.onError(NotInitializedException("performOptIn must be call after the initialization of Engage"))
        if (policy is LocationPermissionPolicy.IF_NECESSARY && locationPermissionCode(app) == "n") {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            when (val receiver = policy.permissionReceiver.receiver) {
                is Activity -> receiver.requestPermissions(permissions, LOCATION_REQUEST_CODE)
                is Fragment -> @Suppress("DEPRECATION") receiver.requestPermissions(permissions, LOCATION_REQUEST_CODE)
            }
        }
        prefs(app).edit().putBoolean(KEY_OPTED_IN, true).apply()
        CoroutineScope(Dispatchers.IO).launch {
            val result = SdkKoinContext.get().get<InstallationUpdateHandler>().updateInstallation(installation(app))
            if (result is InstallationUpdateResult.Failure) {
                listener.onError(IOException("installation update failed: code = [${result.code}], message = [${result.message}]"))
            } else {
                SdkKoinContext.get().get<ConfigStore>().update()
                Plot.init(app)
                listener.onSuccess()
            }
        }
    }

    /**
     * An intent reached the host's activity: one that an Engage notification opened is tracked.
     */
    @JvmStatic
    fun onNewIntent(activity: Activity, intent: Intent) {
        val campaignId = intent.getStringExtra("EXTRA_CAMPAIGN_ID") ?: return
        TrackingLayer.track(requireInitialized("onNewIntent"), "push_open", mapOf("campaignId" to campaignId))
    }

    /**
     * The location permission may have changed: a change is kept and tracked (event "up": old and
     * new permission, "n" never, "wiu" when in use, "a" always).
     */
    @JvmStatic
    fun triggerLocationPermissionUpdate() {
        val app = requireInitialized("triggerLocationPermissionUpdate")
        val old = prefs(app).getString(KEY_LOCATION_PERMISSION, null)
        val new = locationPermissionCode(app)
        if (old == new) return
        prefs(app).edit().putString(KEY_LOCATION_PERMISSION, new).apply()
        TrackingLayer.track(app, "up", listOfNotNull("pt" to "l", old?.let { "pold" to it }, "pnew" to new).toMap())
    }

    /**
     * A new Firebase token for this installation, which the SDK's pushes are sent to.
     */
    @JvmStatic
    fun onNewFirebaseToken(context: Context, token: String) {
        prefs(context).edit().putString(KEY_FIREBASE_TOKEN, token).apply()
    }

    @JvmStatic
    fun setProfilingPermission(granted: Boolean) =
        updatePermission("setProfilingPermission", PREFIX_PRIVACY + EngagePrivacy.PROFILING.name, granted)

    @JvmStatic
    fun setNotificationPermission(granted: Boolean) =
        updatePermission("setNotificationPermission", PreferencesStore.KEY_NOTIFICATION_PERMISSION, granted)

    @JvmStatic
    fun setCommercialCampaignEnabled(enabled: Boolean) =
        updatePermission("setCommercialCampaignEnabled", PreferencesStore.KEY_COMMERCIAL_CAMPAIGN, enabled)

    @JvmStatic
    fun setServiceCommunicationCampaignEnabled(enabled: Boolean) =
        updatePermission("setServiceCommunicationCampaignEnabled", PreferencesStore.KEY_SERVICE_CAMPAIGN, enabled)

    /**
     * Sends an event of the host app, with its attributes, through the SDK's tracking layer.
     */
    @JvmStatic
    fun sendEvent(name: String, attributes: HashMap<String, String>) {
        TrackingLayer.track(requireInitialized("sendEvent"), name, attributes)
    }

    /** A withdrawn permission is an opt-out: it is kept until the backend has it. */
    private fun updatePermission(call: String, key: String, granted: Boolean) {
        val app = requireInitialized(call)
        prefs(app).edit().putBoolean(key, granted).commit()
        if (!granted) {
            SdkKoinContext.get().get<PendingOptOutRepository>().add(installation(app))
            resolvePendingOptOuts()
        }
    }

    private fun resolvePendingOptOuts() {
        val koin = SdkKoinContext.get()
        PendingOptOutResolver(koin.get(), koin.get(), koin.get()).resolve()
    }

    private fun installation(app: Application): UpdateInstallationRequestDTO {
        val prefs = prefs(app)
        val installationId = prefs.getString(KEY_INSTALLATION_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_INSTALLATION_ID, it).commit() }
        val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
        return UpdateInstallationRequestDTO(
            networkID = prefs.getString("device_network_info_json", null)
                ?.let { Gson().fromJson(it, DeviceNetworkInfoDto::class.java).networkId }.orEmpty(),
            installationId = installationId,
            appBuild = PackageInfoCompat.getLongVersionCode(packageInfo).toString(),
            appVersion = packageInfo.versionName.orEmpty(),
            osVersion = Build.VERSION.RELEASE,
            sdkVersion = SDK_VERSION,
            platform = "android",
            timezone = TimeZone.getDefault().id,
            profilingPermission = prefs.getBoolean(PREFIX_PRIVACY + EngagePrivacy.PROFILING.name, false),
            notificationPermission = prefs.getBoolean(PreferencesStore.KEY_NOTIFICATION_PERMISSION, false),
            locationPermissionExtended = locationPermissionCode(app),
            interestBasedAdvPermission = prefs.getBoolean(PreferencesStore.KEY_COMMERCIAL_CAMPAIGN, false),
            locationAccuracy = if (granted(app, Manifest.permission.ACCESS_FINE_LOCATION)) "f" else "r",
        )
    }

    private fun locationPermissionCode(context: Context): String = when {
        granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> "a"
        granted(context, Manifest.permission.ACCESS_FINE_LOCATION) || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION) -> "wiu"
        else -> "n"
    }

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun requireInitialized(call: String): Application =
        application ?: throw NotInitializedException("$call must be call after the initialization of Engage")

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
