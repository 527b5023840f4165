/*
 * Decides which Plot notifications may be shown and replaces each one that passes with a system
 * notification built by this SDK. For every incoming notification, filterNotifications runs a
 * fixed chain of checks: Plot enabled in the configuration, notification permission, delivery
 * allowed, commercial campaign consent, a non-empty list of active installs read from stored JSON,
 * and not a premium user. A notification that passes gets a wrapper on PushBehaviour and a
 * notification from SystemNotificationBuilder. Only the entries that received a built notification
 * are returned. All dependencies come from the shared Kodein container set up by resolveKodein.
 */
package com.melmerio.sdk.util

import sdk.impl.core.domain.di.AppKodeinModule
import sdk.impl.core.domain.di.KodeinHolder
import sdk.impl.core.domain.permissions.UserPermissions
import sdk.impl.core.domain.push.wrapper.DataNotificationWrapper
import sdk.impl.core.domain.push.wrapper.PlainNotificationWrapper
import sdk.impl.core.domain.notification.NotificationResources
import sdk.impl.core.domain.notification.SystemNotificationBuilder
import sdk.impl.core.domain.prefs.PreferencesStore
import sdk.impl.core.domain.config.ConfigurationProvider
import sdk.impl.core.domain.tracking.CampaignInfoSender
import sdk.impl.core.data.remote.dto.DeviceNetworkInfoDto
import sdk.impl.core.types.CampaignInfoSenderTypeRef
import sdk.impl.core.types.ConfigurationProviderTypeRef
import sdk.impl.core.types.LoggerTypeRef
import sdk.impl.core.types.PreferencesStoreTypeRef
import sdk.impl.core.types.PushBehaviourTypeRef
import sdk.impl.core.types.SystemNotificationCreatorTypeRef
import sdk.impl.core.types.UserPermissionsTypeRef
import sdk.impl.core.types.PushBehaviour
import android.app.Application
import android.app.Notification
import android.content.Context
import com.google.gson.Gson
import com.plotprojects.retail.android.FilterableNotification
import com.plotprojects.retail.android.NotificationFilterBroadcastReceiver
import com.melmerio.logstreamer.SFTimber
import com.melmerio.sdk.model.Configuration
import com.melmerio.sdk.model.DeviceNetworkInfo
import org.json.JSONException
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.Instance

internal class PlotNotificationFilterReceiver : NotificationFilterBroadcastReceiver() {

    /**
     * This is assigned at the start of each filterNotifications call, and reading it before the
     * first call throws UninitializedPropertyAccessException.
     */
    lateinit var logger: SFTimber

    @Throws(JSONException::class)
    override fun filterNotifications(unfilteredNotificationsList: MutableList<FilterableNotification>): MutableList<FilterableNotification>? {

        // Binds the context once as a non-null local that every container lookup below uses.
        val context: Context = context
        val logger: SFTimber by resolveKodein(context).Instance(TT(LoggerTypeRef()))
        this.logger = logger
        val streamFullyController: CampaignInfoSender
                by resolveKodein(context).Instance(TT(CampaignInfoSenderTypeRef()))
        // resolve the instance eagerly
        streamFullyController

        logger.d("${unfilteredNotificationsList.size} unfiltered notification received")

        // Only entries that received a built notification are added here, so if none pass, an
        // empty list is returned rather than null.
        val notificationsList = mutableListOf<FilterableNotification>()
        unfilteredNotificationsList.forEachIndexed { index, notification ->
            logger.v("processing unfilteredNotifications[$index] = $notification")

            // The labelled run block works as a guard chain: the first failed check logs its
            // reason and exits through return@keep false, which skips the later checks. Reaching
            // the end yields true.
            val keep = run keep@{

                // check mandatory preconditions

                val sharedPreferences: PreferencesStore
                        by resolveKodein(context).Instance(TT(PreferencesStoreTypeRef()))
                val userPermissionsRepository: UserPermissions
                        by resolveKodein(context).Instance(TT(UserPermissionsTypeRef()))
                val configurationRepository: ConfigurationProvider
                        by resolveKodein(context).Instance(TT(ConfigurationProviderTypeRef()))

                val config: Configuration? = configurationRepository.configuration

                // takeIf turns a disabled flag into null, so the single elvis branch covers both a
                // null configuration and a disabled one.
                config
                    ?.takeIf { it.isPlotProjectEnabled }
                    ?: run {
                        logger.w("configuration is null or configurations.isPlotProjectEnabled == false -> no notification will be shown")
                        return@keep false
                    }

                userPermissionsRepository
                    .permissions()
                    .isAllowNotifications
                    .takeIf { it }
                    ?: run {
                        logger.w("notification permission denied -> no notification will be shown")
                        return@keep false
                    }

                // The configuration is read again here, and a null configuration, a null flag or a
                // false flag all block delivery.
                configurationRepository
                    .configuration
                    ?.isAllowNotificationDelivery
                    ?.takeIf { it }
                    ?: run {
                        logger.w("push proximity not enabled")
                        return@keep false
                    }

                // A null consent value blocks delivery just like false; only an explicit true
                // passes.
                sharedPreferences
                    .commercialCampaignGranted()
                    ?.takeIf { it }
                    ?: run {
                        logger.w("commercial campaign not explicitly granted -> no notification will be shown")
                        return@keep false
                    }


                // The network info is stored as JSON under "device_network_info_json" and parsed
                // with Gson into the DTO before conversion. A missing entry yields null.
                val deviceNetworkInfo: DeviceNetworkInfo? =
                    sharedPreferences.prefs().getString("device_network_info_json", null)
                        ?.let { deviceNetworkInfoJson ->
                            val deviceNetworkInfoDTO = Gson().fromJson(deviceNetworkInfoJson, DeviceNetworkInfoDto::class.java)
                            DeviceNetworkInfo.fromDto(deviceNetworkInfoDTO)
                        }

                val activeInstallList = deviceNetworkInfo
                    ?.activeInstallList
                    ?: run {
                        logger.d("deviceNetworkInfo is null -> no notification will be shown")
                        return@keep false
                    }

                // An empty install list blocks delivery just as a missing one does.
                if (activeInstallList.isEmpty()) {
                    logger.d("activeInstallationList is empty -> no notification will be shown")
                    return@keep false
                }

                // Only a stored true blocks delivery, so a null or false value lets the
                // notification through.
                if (sharedPreferences.getBoolean("is_premium_user") == true) {
                    logger.w("the premium user must not receive notifications -> no notification will be shown")
                    return@keep false
                }
                true
            }

            val notificationToShow: Notification? =
                if (!keep) {
                    null
                } else {
                    logger.d("all the preconditions is satisfied")

                    // The wrapper is chosen by whether the Plot notification carries data. It is
                    // set on pushBehaviour before the builder, which receives pushBehaviour, is
                    // created.
                    val pushBehaviour: PushBehaviour by resolveKodein(context).Instance(TT(PushBehaviourTypeRef()))
                    pushBehaviour.notificationWrapper =
                        if (notification.data != null) {
                            DataNotificationWrapper(notification)
                        } else {
                            PlainNotificationWrapper(notification)
                        }

                    val systemNotificationCreator: NotificationResources
                            by resolveKodein(context).Instance(TT(SystemNotificationCreatorTypeRef()))
                    // A null result from build() counts as discarded below, even though every
                    // check passed.
                    SystemNotificationBuilder(pushBehaviour, null, systemNotificationCreator, logger).build()
                }

            if (notificationToShow != null) {
                // Attaches the built system notification to the entry that is returned.
                notification.setNotification(notificationToShow)
            }
            logger.v("unfilteredNotifications[$index] discarded = [${notificationToShow == null}]")
            if (notificationToShow != null) {
                notificationsList.add(notification)
            }
        }
        return notificationsList
    }

    /** Returns a [Kodein] instance. */
    fun resolveKodein(context: Context): Kodein {
        // This runs on every lookup, several times per notification. It builds the shared
        // container only on the first call and afterwards returns the stored holder's instance.
        val app = context.applicationContext as Application
        if (KodeinHolder.kodein == null) {
            KodeinHolder.kodein = Kodein(init = AppKodeinModule(app))
        }
        if (KodeinHolder.instance == null) {
            KodeinHolder.instance = KodeinHolder(KodeinHolder.kodein!!)
        }
        return KodeinHolder.instance!!.kodein
    }
}
