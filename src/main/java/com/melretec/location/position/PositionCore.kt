/*
 * Keeps the app's current position as one of four location behaviors (default, manual, GPS,
 * unknown) and switches between them as countries, manual picks and GPS fixes arrive. init must
 * run before any other member, because every collaborator is a lateinit field; it picks the
 * behavior from the stored country and starts GPS updates. GPS fixes come from a one-off
 * last-known lookup or the continuous updates stream and pass into updateFromGpsLocation. That
 * method checks the fix's country against the stored one and then geocodes the fix, reuses it or
 * rejects it. Three disposables hold the in-flight subscriptions, and each is disposed before it
 * is replaced.
 */
package com.melretec.location.position

import android.content.Context
import android.location.Location
import com.google.android.gms.common.api.ApiException
import com.melretec.core.countryCode
import com.melretec.core.getCountry
import com.melretec.location.country.CountryManager
import com.melretec.location.country.factory.CountryFactory
import com.melretec.location.country.resources.ResourceManager
import com.melretec.location.data.model.LocationType
import com.melretec.location.data.model.locationType
import com.melretec.location.data.model.mapsgeolocation.Prediction
import com.melretec.location.ext.buildFormattedAddress
import com.melretec.location.geocoding.GeocodeProvider
import com.melretec.location.permission.LocationPermissionUtilsImpl
import com.melretec.location.position.behaviors.AdministrativeAreas
import com.melretec.location.position.behaviors.IDCLocation
import com.melretec.location.position.behaviors.LocationDefault
import com.melretec.location.position.behaviors.LocationGps
import com.melretec.location.position.behaviors.LocationManual
import com.melretec.location.position.behaviors.LocationUnknown
import com.melretec.location.position.preferences.PositionSharedPreferences
import com.melretec.location.position.repository.PositionRepository
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

object PositionCore {

    private lateinit var locationSharedPreferences: PositionSharedPreferences
    private lateinit var positionRepository: PositionRepository
    /**
     * Always the same instance as one of the four behavior fields below, chosen in
     * setCurrentLocationType, so writing fields through it changes that behavior object.
     */
    internal lateinit var currentIdcLocation: IDCLocation
        private set

    lateinit var locationDefault: LocationDefault
        private set

    lateinit var locationManual: LocationManual
        private set

    lateinit var locationGps: LocationGps
        private set

    lateinit var locationUnknown: LocationUnknown
        private set

    private lateinit var gpsCore: GpsCore
    private lateinit var geocodeProvider: GeocodeProvider
    private lateinit var countryManager: CountryManager
    private lateinit var resourceManager: ResourceManager
    private lateinit var countryFactory: CountryFactory

    private lateinit var appContext: Context

    /**
     * Long-lived updates subscription; startGpsUpdate treats a non-null, not-disposed value as
     * already running.
     */
    private var locationUpdatesDisposable: Disposable? = null
    /**
     * Pending last-known lookup. A new lookup disposes the previous one, so only the latest
     * caller's callbacks run.
     */
    private var lastKnownDisposable: Disposable? = null
    /**
     * Pending reverse geocode. processGpsLocation disposes it before starting another, so an older
     * result cannot overwrite a newer fix.
     */
    private var geocodeDisposable: Disposable? = null

    fun init(
        locationSharedPreferences: PositionSharedPreferences,
        positionRepository: PositionRepository,
        locationDefault: LocationDefault,
        locationManual: LocationManual,
        locationGps: LocationGps,
        locationUnknown: LocationUnknown,
        gpsCore: GpsCore,
        geocodeProvider: GeocodeProvider,
        countryManager: CountryManager,
        resourceManager: ResourceManager,
        countryFactory: CountryFactory,
        appContext: Context,
        scope: CoroutineScope,
    ) {
        // All fields are assigned before the steps below, since getCountry, setCurrentLocationType
        // and startGpsUpdate read them.
        this.gpsCore = gpsCore
        this.geocodeProvider = geocodeProvider
        this.positionRepository = positionRepository
        this.locationSharedPreferences = locationSharedPreferences
        this.locationDefault = locationDefault
        this.locationManual = locationManual
        this.locationGps = locationGps
        this.locationUnknown = locationUnknown
        this.countryManager = countryManager
        this.resourceManager = resourceManager
        this.appContext = appContext
        this.countryFactory = countryFactory
        //Setup Current Country
        val countryCode = getCountry()
        //Init Country Manager
        if (countryFactory.isCountrySupported(countryCode))
            // The country manager is initialised only for supported codes. An unsupported code
            // still selects a behavior below but is never persisted.
            countryManager.init(countryCode.getCountry)
        //Refresh location based on country
        setCurrentLocationType(countryCode)
        //Start GPS automatically if necessary
        startGpsUpdate(scope)
    }

    fun observeUserToGpsPosition(scope: CoroutineScope): Single<Unit> {
        // Nothing runs until subscription. Each subscriber triggers a fresh last-known lookup and
        // completes through updateFromGpsLocation's callbacks or the lookup error.
        return Single.create { emitter ->
            emitLastKnownLocation(scope, emitter)
        }
    }

    fun getCurrentIdcLocation(): IDCLocation = this.currentIdcLocation

    fun getCountry() = locationSharedPreferences.getCurrentCountry()

    fun hasCountry(): Boolean = getCountry().isNotEmpty()

    /**
     * These checks read currentIdcLocation and so throw if init has not run.
     */
    fun isLocationDefault(): Boolean = currentIdcLocation.getLocationType() == LocationType.DEFAULT

    fun isLocationGPS(): Boolean = currentIdcLocation.getLocationType() == LocationType.GPS

    fun isLocationManual(): Boolean = currentIdcLocation.getLocationType() == LocationType.MANUAL

    fun isLocationUnknown(): Boolean = currentIdcLocation.getLocationType() == LocationType.UNKNOWN


    /**
     * Internal logic
     */

    private fun emitLastKnownLocation(scope: CoroutineScope, emitter: SingleEmitter<Unit>) {
        // Makes sure the updates stream is running. It is a no-op when already running or when
        // permission or the sensor is missing.
        startGpsUpdate(scope)
        lastKnownDisposable?.dispose()
        lastKnownDisposable = gpsCore.getLastKnownLocation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The emitter finishes only through these callbacks, possibly later, after a
                // reverse geocode returns.
                updateFromGpsLocation(it, { emitter.onSuccess(Unit) }, { error -> emitter.onError(error) }, scope)
                // Retried after a fix because the earlier call returns without subscribing when
                // permission or the sensor was missing.
                startGpsUpdate(scope)
            }, { error ->
                GeopositionHelper.notifyGPSLocationFailed(scope)
                emitter.onError(error)
            })
    }

    fun recoverLocationData(scope: CoroutineScope) {
        // Only a location without valid coordinates is replaced by the country default, and only
        // then is repository data cleared.
        if (!currentIdcLocation.hasValidLatLng()) {
            useDefaultLocation(scope)
            positionRepository.cleanData()
        }
    }

    fun setLocationCountry(countryCode: String, scope: CoroutineScope) {
        // The type comes from what was saved for this country, or UNKNOWN for an empty code.
        // UNKNOWN reports a wrong country, DEFAULT fills in default coordinates, and MANUAL or GPS
        // keep their stored values without a notification.
        setCurrentLocationType(countryCode)
        if (isLocationUnknown())
            GeopositionHelper.notifyWrongCountry(scope)
        else if (isLocationDefault())
            useDefaultLocation(scope)
    }

    fun setLocationManual(prediction: Prediction?, scope: CoroutineScope) {
        // A null prediction, or one without an address, never changes anything. This early return
        // only makes the case with an existing manual value explicit.
        if ((prediction == null) && locationManual.hasValue()) return

        prediction?.address?.let { address ->
            setCurrentLocationType(getCountry(), LocationType.MANUAL)
            val featureName = address.featureName ?: ""
            val zipCode = address.postalCode ?: ""
            val rGeocodedString = buildFormattedAddress(featureName, zipCode)
            val newLocation = GeopositionHelper.getLocationFromPrediction(
                address,
                prediction.accuracy
            )
            currentIdcLocation.apply {
                location = newLocation
                this.rGeocodedString = rGeocodedString
                this.featureName = featureName
                this.zipCode = zipCode
            }
            Timber.e("Update to manual position: $rGeocodedString")

            GeopositionHelper.notifyNewPosition(currentIdcLocation, scope)
        }
    }

    /**
     * Activate the user to GPS position any time the user lastKnownLocation is obtained
     */
    fun setUserToGpsPosition(
        onSuccess: (Location) -> Unit = {},
        onError: (Throwable) -> Unit = {},
        onApiException: (ApiException) -> Unit = { apiException -> Timber.e("ApiException: $apiException") },
        scope: CoroutineScope,
    ) {
        startGpsUpdate(scope)
        lastKnownDisposable?.dispose()
        lastKnownDisposable = gpsCore.getLastKnownLocation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ location ->
                updateFromGpsLocation(
                    location,
                    onSuccess = { onSuccess(location) },
                    { error -> onError(error) },
                    scope
                )
                //Update the present GPS location
                startGpsUpdate(scope)
            }, { error ->
                GeopositionHelper.notifyGPSLocationFailed(scope)
                // ApiException goes to its own callback, which by default only logs it, instead of
                // onError.
                if (error is ApiException) onApiException(error) else onError(error)
            })
    }

    /**
     * Creates a subscription to receive GPS updates
     * Doesn't start a new one if there is already a subscription active
     */
    fun startGpsUpdate(scope: CoroutineScope) {
        // An existing live subscription is kept. A null or disposed one is replaced, which makes
        // repeated calls cheap.
        if (locationUpdatesDisposable != null && locationUpdatesDisposable?.isDisposed == false) return
        // Updates start only with coarse foreground permission and an active sensor. Otherwise
        // later calls retry.
        val gpsEnabled =
            LocationPermissionUtilsImpl(appContext).hasForegroundCoarseLocationPermission() &&
                    GeopositionHelper.isSensorActive(appContext)
        if (!gpsEnabled) return
        locationUpdatesDisposable?.dispose()
        locationUpdatesDisposable = gpsCore.getLocationUpdates()
            .subscribeOn(Schedulers.io())
            .subscribe({ location ->
                if (currentIdcLocation.getLocationType() == LocationType.GPS)
                    updateFromGpsLocation(location, scope = scope)
            }, { error -> Timber.e(error) })
    }

    /**
     * Sets the current location type and stores the country when it is supported
     */
    private fun setCurrentLocationType(
        country: String,
        locationType: LocationType = getLocationTypeForCountry(country)
    ) {
        // The when covers every LocationType, so each request selects exactly one behavior object.
        val newLocation = when (locationType) {
            LocationType.DEFAULT -> locationDefault
            LocationType.MANUAL -> locationManual
            LocationType.GPS -> locationGps
            LocationType.UNKNOWN -> locationUnknown
        }

        // Assigned before the country check, so even UNKNOWN or an unsupported country switches
        // the active behavior.
        currentIdcLocation = newLocation
        // Only supported, non-UNKNOWN choices are saved together with their type, which
        // getLocationTypeForCountry reads back on the next init.
        if (locationType != LocationType.UNKNOWN && countryFactory.isCountrySupported(country)) {
            locationSharedPreferences.setCurrentCountry(country, locationType)
            updateCountryIfChanged(country)
        }
    }

    /**
     * The defaults keep the object's current address fields. A call with only a location therefore
     * replaces the coordinates and rebuilds the formatted string from the old address.
     */
    private fun updateIdcLocation(
        idcLocation: IDCLocation,
        location: Location?,
        featureName: String = idcLocation.featureName,
        zipCode: String = idcLocation.zipCode,
        adminAreas: AdministrativeAreas? = idcLocation.adminAreas
    ) {
        idcLocation.apply {
            this.location = location
            this.featureName = featureName
            this.zipCode = zipCode
            this.adminAreas = adminAreas
            this.rGeocodedString = buildFormattedAddress(featureName, zipCode)
        }
    }

    private fun updateCountryIfChanged(country: String) {
        // Compared first so the manager is updated only when the country really changes.
        if (country != countryManager.getCountryCodeForCurrentCountry()) {
            countryManager.update(country.getCountry)
        }
    }

    private fun getLocationTypeForCountry(country: String): LocationType {
        if (country.isEmpty()) return LocationType.UNKNOWN
        // Reads the type saved for this country and converts it through the locationType
        // extension.
        return locationSharedPreferences.getLocationType(country).locationType
    }

    /**
     * Checks whether a new GPS location differs enough from the stored one to be geocoded
     */
    private fun isNewLocationUsable(locationGps: LocationGps, location: Location): Boolean {
        Timber.d("Analyzing location @ ${location.latitude} ${location.longitude}")
        // Returns true, meaning geocode it, when there is no earlier GPS fix, no feature name, or
        // the stored string is the default-position text. Otherwise the fix must be no older than
        // the last one and farther away than the distance threshold.
        if (locationGps.location != null && locationGps.featureName.isNotEmpty()) {
            val rGeocodedString = locationGps.rGeocodedString
            if (rGeocodedString != GeopositionHelper.getDefaultPositionString(appContext)) {
                if (!isNotOlderThanLast(locationGps, location))
                    return false
                return !isCloseToCurrentLocation(locationGps, location)
            }
        }
        return true
    }

    /**
     * Check if a new GPS location is near the current location
     */
    private fun isCloseToCurrentLocation(locationGps: LocationGps, location: Location): Boolean {
        // Reaching the threshold counts as close. For example, a fix exactly at
        // DISTANCE_DELTA_FOR_REV_GEOCODE is close and is not geocoded.
        locationGps.location?.let { currentLocation ->
            Timber.d("Current position at @ ${currentLocation.latitude} ${currentLocation.longitude}")
            val distance =
                GeopositionHelper.getDistanceBetweenTwoPoints(currentLocation, location)
            return distance <= GeopositionHelper.DISTANCE_DELTA_FOR_REV_GEOCODE
        }
        return true
    }

    /**
     * Return false if the new location is older than the current location
     */
    private fun isNotOlderThanLast(locationGps: LocationGps, location: Location): Boolean {
        val locationTimestamp = location.time
        val idcTimestamp = locationGps.locationTimestamp
        // Equal timestamps pass. A fix at time 900 after a stored 1000 fails, so
        // processGpsLocation applies it without geocoding.
        if (locationTimestamp < idcTimestamp) {
            Timber.d("Location seems older skipping $locationTimestamp  -> last -> $idcTimestamp")
            return false
        }
        return true
    }

    private fun updateFromGpsLocation(
        location: Location,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
        scope: CoroutineScope
    ) {
        // Recorded on the given scope before any country check, so rejected fixes are recorded
        // too.
        scope.launch {
            recordLocation(location)
        }
        val countryCode = GeopositionHelper.getCountryCodeFromLocation(location, appContext)
        // A fix resolves to a country code only when it is non-null and supported. Any other fix
        // takes the failure branch.
        val supportedCountry = if (countryFactory.isCountrySupported(countryCode) && countryCode != null)
            countryCode.getCountry?.countryCode
            else null

        if (supportedCountry != null) {
            // Only a fix in the stored country is processed. For example, a supported fix in
            // another country leaves the position unchanged unless GPS was active.
            if (supportedCountry.isNotEmpty() && supportedCountry == getCountry()) {
                processGpsLocation(location, supportedCountry, onSuccess, onError, scope)
                return
            }
            if (isLocationGPS()) {
                // While GPS is active, the current position is re-evaluated against the stored GPS
                // value.
                refreshCurrentLocation(scope)
            }
            GeopositionHelper.notifyWrongCountry(scope)
            // A fix rejected for its country still reports success to the caller, after the
            // wrong-country notification.
            onSuccess()
        } else {
            // An undetectable or unsupported country is a failure for both listeners and the
            // callback.
            GeopositionHelper.notifyGPSLocationFailed(scope)
            onError(Throwable("onNewGPSLocationFailed"))
        }
    }

    private fun refreshCurrentLocation(scope: CoroutineScope) {
        // A missing GPS value, or one in the wrong country, falls back to manual if one exists and
        // otherwise to default. A valid value is re-applied as manual.
        if (!locationGps.hasValue() || locationGps.isWrongCountry(countryFactory)) {
            if (locationManual.hasValue()) {
                setCurrentLocationType(getCountry(), LocationType.MANUAL)
                GeopositionHelper.notifyNewPosition(currentIdcLocation, scope)
            } else {
                useDefaultLocation(scope)
            }
        } else {
            applyGpsLocation(locationGps, scope)
        }
    }

    private fun useDefaultLocation(scope: CoroutineScope) {
        // The type switches before the name check. Without a default name, it returns here already
        // switched to DEFAULT and without notifying.
        setCurrentLocationType(getCountry(), LocationType.DEFAULT)
        val rGeocodedString = resourceManager.defaultLocationName ?: return
        // The fallback position is the country's default coordinates (its properties file).
        resourceManager.defaultLocation?.let { defaultLatLng ->
            currentIdcLocation.location = Location(LocationType.DEFAULT.name).apply {
                latitude = defaultLatLng.latitude
                longitude = defaultLatLng.longitude
            }
        }
        currentIdcLocation.rGeocodedString = rGeocodedString
        currentIdcLocation.featureName = rGeocodedString
        GeopositionHelper.notifyNewPosition(currentIdcLocation, scope)
    }

    private fun processGpsLocation(
        location: Location,
        country: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
        scope: CoroutineScope
    ) {
        // A geocode error reaches onError without changing the type or the stored GPS fields.
        if (isNewLocationUsable(locationGps, location)) {
            geocodeDisposable?.dispose()
            geocodeDisposable = geocodeProvider.getGeocode(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    setCurrentLocationType(country, LocationType.GPS)
                    updateIdcLocation(
                        locationGps,
                        location,
                        result.featureName,
                        result.postalCode,
                        result.adminAreas
                    )
                    // locationGps is now currentIdcLocation, so listeners receive the active
                    // position.
                    GeopositionHelper.notifyNewPosition(locationGps, scope)
                    onSuccess()
                }, { onError(it) })
        } else {
            // Near or stale fixes skip geocoding. The type still becomes GPS and only the
            // coordinates and formatted string change.
            setCurrentLocationType(country, LocationType.GPS)
            updateIdcLocation(locationGps, location)
            GeopositionHelper.notifyNewPosition(locationGps, scope)
            onSuccess()
        }
    }

    private fun applyGpsLocation(locationGps: LocationGps, scope: CoroutineScope) {
        // Copies the stored GPS coordinates and address onto locationManual by switching to MANUAL
        // first. Nothing happens when there is no stored GPS location.
        locationGps.location?.let {
            setCurrentLocationType(getCountry(), LocationType.MANUAL)
            val featureName = locationGps.featureName
            val zipCode = locationGps.zipCode
            val rGeocodedString = buildFormattedAddress(featureName, zipCode)
            currentIdcLocation.apply {
                location = it
                this.rGeocodedString = rGeocodedString
                this.featureName = featureName
                this.zipCode = zipCode
            }
            Timber.e("Update to manual position: $rGeocodedString")

            GeopositionHelper.notifyNewPosition(currentIdcLocation, scope)
        }
    }

}
