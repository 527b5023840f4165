package com.melretec.location.position

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.melretec.location.R
import com.melretec.location.country.factory.CountryFactory
import com.melretec.location.data.model.SensorStatus
import com.melretec.location.position.behaviors.IDCLocation
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This Helper provides logic operations to retrieve
 * information and get access to the Geoposition.
 */
object GeopositionHelper {

    const val DISTANCE_DELTA_FOR_REV_GEOCODE = 400

    /**
     * We first retrieve the current GPS and NETWORK status.
     *
     * If both are enabled we return that both are enabled,
     * if only one of both are enabled we return the one which
     * is enabled, otherwise we return that both are disabled.
     */
    private fun getSensorStatus(context: Context?): SensorStatus {
        val isGpsEnabled = isProviderEnabled(LocationManager.GPS_PROVIDER, context)
        val isNetworkEnabled = isProviderEnabled(LocationManager.NETWORK_PROVIDER, context)

        return when {
            isGpsEnabled && isNetworkEnabled -> SensorStatus.ALL
            isGpsEnabled -> SensorStatus.GPS
            isNetworkEnabled -> SensorStatus.WIFI
            else -> SensorStatus.OFF
        }
    }

    /**
     * Returns if a provider is enabled for a specific
     * location manager.
     */
    private fun isProviderEnabled(provider: String, context: Context?): Boolean {
        var isProviderEnabled = false

        (context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.let {
            try {
                isProviderEnabled = it.isProviderEnabled(provider)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        } ?: return false

        return isProviderEnabled
    }

    /**
     * Calculate the actual distance between the
     * Manual position and GPS position.
     *
     * @params context to retrieve the LocationManager
     * @return distance between two locations
     */
    fun calculateDeltaDistance(context: Context?): Float {
        // Returns 0 when no provider is on or either stored location is missing, so checkDistance
        // then passes.
        if (isSensorActive(context).not()) return 0f
        val manualLocation = PositionCore.locationManual.location ?: return 0f
        val gpsLocation = PositionCore.locationGps.location ?: return 0f
        return getDistanceBetweenTwoPoints(
            startLocation = manualLocation,
            endLocation = gpsLocation
        )
    }

    /**
     * Checks the distance between two location using the
     * delta distance value.
     *
     * @return if the distance between two points is less or equal as expected
     */
    fun checkDistance(context: Context): Boolean {
        // The distance is in meters and is compared against the configured integer resource.
        return calculateDeltaDistance(context) <= context.resources.getInteger(R.integer.user_real_distance_warning)
    }

    /**
     * Checks whether the location warning should be shown.
     *
     * @return if should show the warning
     */
    fun checkLocationWarningStatus(
        maxAccuracyWarning: Int,
        context: Context,
        countryFactory: CountryFactory
    ): Boolean =
        when (
            PositionCore.currentIdcLocation.isWrongCountry(countryFactory).not() &&
                PositionCore.isLocationGPS().not() &&
                checkAccuracy(maxAccuracyWarning).not()
        ) {
            // No warning when the country is supported, the location is not GPS and accuracy is
            // poor or unset. Otherwise a warning needs all three: distance in range, a non-default
            // location and a zip code.
            true -> {
                false
            }
            else -> checkDistance(context) && hasNonDefaultLocation() && checkZipCode()
        }

    // Returns whether the current location has a zip code
    fun checkZipCode() = PositionCore.currentIdcLocation.zipCode.isNotEmpty()

    fun getCountryCodeFromLocation(location: Location, context: Context): String? {
        val geocoder = Geocoder(context, Locale.getDefault())
        return try {
            // Up to 6 results; the first one carrying a country code is used.
            val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 6)

            // An empty string means nothing was found, while null signals an IOException from the
            // geocoder, so callers can tell them apart.
            if (addresses.isNullOrEmpty()) {
                ""
            } else {
                for (adr in addresses) {
                    val countryCode = adr?.countryCode
                    if (countryCode != null) {
                        return countryCode
                    }
                }
                ""
            }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Returns a default position, which is
     * Current Location.
     */
    fun getDefaultPositionString(context: Context) =
        context.resources.getString(R.string.current_position)

    /**
     * Returns distance between two locations in meters
     */
    fun getDistanceBetweenTwoPoints(startLocation: Location, endLocation: Location): Float {
        // distanceBetween stores the distance in meters at index 0 and bearings after it, so the
        // array needs at least one slot.
        val results = FloatArray(5)
        Location.distanceBetween(
            startLocation.latitude,
            startLocation.longitude,
            endLocation.latitude,
            endLocation.longitude,
            results
        )
        return results[0]
    }

    fun getLocationFromPrediction(
        predictionAddress: Address,
        predictionAccuracy: Int?
    ): Location {
        val newLocation = Location("MANUAL")
        newLocation.longitude = predictionAddress.longitude
        newLocation.latitude = predictionAddress.latitude
        // An unknown accuracy is stored as 0, which checkAccuracy treats as not accurate.
        newLocation.accuracy = predictionAccuracy?.toFloat() ?: 0f
        return newLocation
    }

    private fun hasNonDefaultLocation() = PositionCore.isLocationDefault().not()

    fun notifyGPSLocationFailed(scope: CoroutineScope) {
        // The event is posted asynchronously and is dropped if the caller's scope is already
        // cancelled.
        scope.launch {
            PositionEventBus.notifyGPSLocationFailed()
        }
    }

    fun notifyNewPosition(idcLocation: IDCLocation, scope: CoroutineScope) {
        scope.launch {
            PositionEventBus.notifyNewPosition(idcLocation)
        }
    }

    fun notifyWrongCountry(scope: CoroutineScope) {
        Timber.d("SENDING WRONG COUNTRY INTENT")
        scope.launch {
            PositionEventBus.notifyWrongCountry()
        }
    }

    fun checkAccuracy(maxAccuracyWarning: Int): Boolean =
        PositionCore.currentIdcLocation.let {
            val locationAccuracy = it.locationAccuracy
            // Zero means no accuracy was stored. Example: with max 100, accuracy 50 gives true,
            // while 150 or 0 gives false.
            locationAccuracy <= maxAccuracyWarning && locationAccuracy != 0f
        }

    /**
     * Active when either the GPS or the network provider is enabled.
     */
    fun isSensorActive(context: Context?): Boolean =
        getSensorStatus(context).equals(SensorStatus.OFF).not()
}
