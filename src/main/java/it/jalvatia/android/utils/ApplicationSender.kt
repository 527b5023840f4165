/*
 * Sends application lifecycle events to the tracker from SFTrackerProvider, and each event carries
 * the muid for the current country from the API orchestrator. Creation reports carrier, country
 * code and card-plus install state. Profile updates report carrier data. App updates report
 * connection type and, before a country is chosen, location and country. Carrier code and SIM
 * operator name are null whenever no telephony manager is available.
 */
@file:JvmName("ApplicationSender")

package it.jalvatia.android.utils

import android.app.Application
import android.content.Context
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.dcapplication.ApplicationEvent
import it.jalvatia.android.analytics.updateAdvertisingIdAsync
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.cardplus.utils.CardPlusContractImpl
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.country.getResourceManager

/**
 * Unlike onApplicationProfileAttributeUpdate, this has no isInitialized check before
 * SFTrackerProvider.get() is called.
 */
fun onApplicationCreate(application: Application) {
    val sfTracker = SFTrackerProvider.get()
    val telephonyManager = getTelephonyManager(application)
    sfTracker.trackEvent(
        ApplicationEvent.ApplicationCreated(
            ApiOrchestratorProvider.apiOrchestration.getMuidForCurrentCountry(),
            getCarrierFormattedAsCodesAndName(application),
            getResourceManager().countryCode,
            CardPlusContractImpl.getInstance().isCardPlusInstalled(),
            telephonyManager?.let { getCarrierCode(it) },
            telephonyManager?.let { getSimOperatorName(it) }
        )
    )
}

fun onApplicationProfileAttributeUpdate(context: Context) {
    // When the tracker is not initialized, the update is dropped, and nothing here retries it.
    if (SFTrackerProvider.isInitialized()) {
        val sfTracker = SFTrackerProvider.get()
        val telephonyManager = getTelephonyManager(context)
        sfTracker.trackEvent(
            ApplicationEvent.ApplicationProfileAttributeUpdate(
                ApiOrchestratorProvider.apiOrchestration.getMuidForCurrentCountry(),
                telephonyManager?.let { getCarrierCode(it) },
                telephonyManager?.let { getSimOperatorName(it) }
            )
        )
    }
}

fun onApplicationUpdate(context: Context) {
    // The advertising ID refresh is started before the event is built.
    updateAdvertisingIdAsync(context)
    // Location and country data are only sent while no country has been chosen yet
    val idcLocation =
        if (!getCountryManager().hasCountry()) PositionCore.getCurrentIdcLocation().latLngString else null
    val country =
        if (!getCountryManager().hasCountry()) getResourceManager().isoCountry else null
    val countryMcc =
        if (!getCountryManager().hasCountry()) getResourceManager().countryCode else null
    // For example, once a country is chosen, coordinates, currentCountry and currentCountryMcc are
    // all null, and only connectionType and muid carry values.
    SFTrackerProvider.get().trackEvent(
        ApplicationEvent.ApplicationUpdate(
            connectionType = getConnectionType(context),
            coordinates = idcLocation,
            currentCountry = country,
            currentCountryMcc = countryMcc,
            muid = ApiOrchestratorProvider.apiOrchestration.getMuidForCurrentCountry()
        )
    )
}
