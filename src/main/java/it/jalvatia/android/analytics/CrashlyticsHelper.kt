/*
 * Records exceptions in Crashlytics and refreshes the custom keys before each record. Reports then
 * carry the current connection type and, once a country is set, the position and ISO country.
 * Every public method calls updateCrashlyticsKeys first, and initCrashlytics only sets the keys.
 */
package it.jalvatia.android.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melretec.location.position.PositionCore
import it.jalvatia.android.data.exceptions.FlyerEventException
import it.jalvatia.android.data.exceptions.WrongGeocoderEventException
import it.jalvatia.android.utils.getConnectionType
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.country.getResourceManager
import java.util.Locale

object CrashlyticsHelper {

    private fun updateCrashlyticsKeys() {
        FirebaseCrashlytics.getInstance().setCustomKey(
            "connection_type",
            getConnectionType()
        )
        // With no country, the position and country keys are not set and keep any values from
        // earlier calls.
        if (!getCountryManager().hasCountry()) {
            return
        }
        FirebaseCrashlytics.getInstance()
            .setCustomKey("position", PositionCore.currentIdcLocation.latLngString ?: "")
        FirebaseCrashlytics.getInstance().setCustomKey(
            "country",
            getResourceManager().isoCountry ?: ""
        )
    }

    fun logExceptionFlyerEvent(eventType: EventType, flyerId: Int) {
        updateCrashlyticsKeys()
        // The event value is used as a format string with the flyer ID as its argument, and the US
        // locale keeps number formatting the same on every device.
        FirebaseCrashlytics.getInstance()
            .recordException(
                FlyerEventException(
                    String.format(Locale.US, eventType.value, flyerId)
                )
            )
    }

    fun logRequestError(error: Throwable?) {
        updateCrashlyticsKeys()
        // A null error still refreshes the keys but records nothing.
        error?.let {
            FirebaseCrashlytics.getInstance()
                .recordException(it)
        }
    }

    enum class EventType constructor(val value: String) {
        EVENT_WRONG_GEOCODER_COUNTRY("Reverse geocoding returns first result as wrong results")
    }

    fun logWrongGeocoderCountryEvent(eventType: EventType) {
        updateCrashlyticsKeys()
        FirebaseCrashlytics.getInstance().recordException(WrongGeocoderEventException(eventType.value))
    }

    fun initCrashlytics() {
        updateCrashlyticsKeys()
    }
}
