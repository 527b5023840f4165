/*
 * Robolectric tests of PositionCore's unknown, default, manual and GPS modes, its country choice,
 * persistence across restarts and GPS geocoding. A shadow Geocoder maps latitude to France or
 * Italy. GPS fixes come from a PublishSubject the test emits into, and geocoding numbers each
 * result. start() wires PositionCore over this application's SharedPreferences, so a second
 * start() reads what the first stored. Rx work runs on the calling thread and coroutines run
 * unconfined, so each step completes before the next assertion.
 */
package com.melretec.location.position

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import com.melretec.location.bus.coroutines.LocationEventBusCoroutines
import com.melretec.location.country.data.SupportedCountriesImpl
import com.melretec.location.data.model.mapsgeolocation.MapsGeocoderResponse
import com.melretec.location.data.model.mapsgeolocation.Prediction
import com.melretec.location.di.country.CountryModule
import com.melretec.location.geocoding.GeocodeProvider
import com.melretec.location.geocoding.ReverseGeocodeData
import com.melretec.location.position.behaviors.LocationDefault
import com.melretec.location.position.behaviors.LocationGps
import com.melretec.location.position.behaviors.LocationManual
import com.melretec.location.position.behaviors.LocationUnknown
import com.melretec.location.position.preferences.PositionSharedPreferencesRepo
import com.melretec.location.position.repository.PositionRepositoryImpl
import com.melretec.resources.di.PropertiesModule
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's Geocoder: fixes north of latitude 43.8 are in France, the others in Italy. */
@Implements(Geocoder::class)
class CountryByLatitudeGeocoder {
    /**
     * Robolectric calls this in place of Geocoder.getFromLocation. Longitude and maxResults are
     * ignored, and exactly one address is returned.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.ROOT).apply { countryCode = if (latitude > 43.8) "FR" else "IT" })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [CountryByLatitudeGeocoder::class])
class PositionCoreTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs a launched coroutine on the current thread until its first suspension, so
     * collection starts inside setUp.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val gpsUpdates = PublishSubject.create<Location>()
    /**
     * Holds each location passed to getGeocode, in order; its size counts the geocoding calls and
     * numbers the names.
     */
    private val geocoded = mutableListOf<Location>()
    /**
     * Holds the GPS-failure events from the location event bus; the GPS test expects exactly one,
     * for a fix abroad.
     */
    private val failedGpsEvents = mutableListOf<Unit>()
    /**
     * Incremented by the callback that start() passes to provideCountryManager.
     */
    private var applicationUpdates = 0

    /** GPS fixes: the last known one given to [start], then whatever [gpsUpdates] emits. */
    private class FakeGpsCore(var lastKnown: Location? = null, val updates: Observable<Location>) : GpsCore {
        /**
         * lastKnown!! throws if no fix was set before PositionCore asks for the last known one.
         */
        override fun getLastKnownLocation(): Single<Location> = Single.just(lastKnown!!)
        override fun getLocationUpdates(): Observable<Location> = updates
    }

    /** Reverse geocoding: names each geocoded fix "Place <n>", postal code "0000<n>". */
    private inner class FakeGeocodeProvider : GeocodeProvider {
        override val maxResults = 6
        override fun getGeocode(location: Location): Single<ReverseGeocodeData> {
            geocoded += location
            return Single.just(ReverseGeocodeData(Address(Locale.ITALY).apply {
                featureName = "Place ${geocoded.size}"
                postalCode = "0000${geocoded.size}"
                locality = "Locality ${geocoded.size}"
            }))
        }
        override fun getGeocodeFallback(lat: Double, lng: Double) = throw UnsupportedOperationException()
        override fun getGeocodeMaps(mapsGeocoderResponse: MapsGeocoderResponse) = throw UnsupportedOperationException()
        override fun getMapsGeocoderResponse(lat: Double, lng: Double) = throw UnsupportedOperationException()
        override fun getGeocodeSystem(lat: Double, lng: Double, maxResults: Int) = throw UnsupportedOperationException()
    }

    private val gpsCore = FakeGpsCore(updates = gpsUpdates)

    @Before
    fun setUp() {
        // Trampoline runs io and main-thread Rx work synchronously on the caller, so an emission
        // is processed before onNext returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Started before any test step, so no failure emitted later is missed.
        scope.launch { LocationEventBusCoroutines.observeGPSLocationFailed().collect { failedGpsEvents += it } }
        // The current country is shared by every CountryManager of the process: a new process has none.
        CountryModule().provideCountryManager(PropertiesModule().providePropertyFileReader(context)) {}.init(null)
    }

    @After
    fun tearDown() {
        // Cancelling stops the collector, and the plugin resets restore the default Rx schedulers
        // for the next test.
        scope.cancel()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Starts PositionCore as the app does, over the preferences of this test's application. */
    private fun start() {
        val countryModule = CountryModule()
        // Unlike the empty callback in setUp, this one counts, so only country changes made after
        // start() reach applicationUpdates.
        val countryManager = countryModule.provideCountryManager(PropertiesModule().providePropertyFileReader(context)) { applicationUpdates++ }
        val countryFactory = countryModule.provideCountryFactory(SupportedCountriesImpl(), countryManager, context)
        // Two separate preference files named by the repo's constants; they and the repository's
        // file persist across start() calls within one test.
        val preferences = PositionSharedPreferencesRepo(
            context.getSharedPreferences(PositionSharedPreferencesRepo.prefCountryKey, Context.MODE_PRIVATE),
            context.getSharedPreferences(PositionSharedPreferencesRepo.prefCountryDataKey, Context.MODE_PRIVATE)
        )
        val repository = PositionRepositoryImpl(context.getSharedPreferences(PositionRepositoryImpl.PREFERENCES_NAME, Context.MODE_PRIVATE))
        // Each start() calls init again, and PositionCore rebuilds its state from the stored
        // preferences.
        PositionCore.init(
            preferences, repository,
            LocationDefault(preferences, repository, context), LocationManual(preferences, repository, context),
            LocationGps(preferences, repository, context), LocationUnknown(preferences, repository, context),
            gpsCore, FakeGeocodeProvider(), countryManager,
            countryModule.provideResourceManager(countryManager, countryFactory, context), countryFactory,
            context, scope
        )
    }

    private fun fix(latitude: Double, longitude: Double, time: Long) =
        Location("gps").apply { this.latitude = latitude; this.longitude = longitude; this.time = time; accuracy = 20f }

    /**
     * Every prediction sits at 45.46, 9.19 with accuracy 30, whatever its name.
     */
    private fun prediction(featureName: String, postalCode: String) = Prediction(
        Address(Locale.ITALY).apply { this.featureName = featureName; this.postalCode = postalCode; latitude = 45.46; longitude = 9.19 },
        accuracy = 30
    )

    @Test
    fun firstCountryTakesItsDefaultPositionAndAManualChoiceSurvivesARestart() {
        start()
        // A fresh start has no country, so the mode is unknown and the country is empty.
        assertTrue(PositionCore.isLocationUnknown())
        assertEquals("", PositionCore.getCountry())

        PositionCore.setLocationCountry("ita", scope)
        assertTrue(PositionCore.isLocationDefault())
        assertEquals("ita", PositionCore.getCountry())
        // Choosing ita switches to the default mode, named Roma, and fires one application update.
        assertEquals("Roma", PositionCore.getCurrentIdcLocation().featureName)
        assertEquals(1, applicationUpdates)

        PositionCore.setLocationManual(prediction("Milano", "20121"), scope)
        assertTrue(PositionCore.isLocationManual())
        // The geocoded string joins the feature name and postal code with " - ".
        assertEquals("Milano - 20121", PositionCore.getCurrentIdcLocation().rGeocodedString)

        start()
        assertTrue(PositionCore.isLocationManual())
        assertEquals("Milano", PositionCore.getCurrentIdcLocation().featureName)
        // Coordinates are formatted to two decimals and joined by a comma.
        assertEquals("45.46,9.19", PositionCore.getCurrentIdcLocation().latLngString)
        // The stored country needs no new application update.
        assertEquals(1, applicationUpdates)
    }

    @Test
    fun aCountryTheAppDoesNotServeKeepsTheStoredCountryOnItsDefaultPosition() {
        start()
        PositionCore.setLocationCountry("ita", scope)
        PositionCore.setLocationManual(prediction("Milano", "20121"), scope)

        // es_mx is not served, so the stored ita remains and the manual choice gives way to the
        // default position.
        PositionCore.setLocationCountry("es_mx", scope)

        assertTrue(PositionCore.isLocationDefault())
        assertEquals("ita", PositionCore.getCountry())
        assertEquals("Roma", PositionCore.getCurrentIdcLocation().featureName)
    }

    @Test
    fun gpsFixesAreGeocodedOnlyAfterAMoveOfMoreThan400MetersAndAFixAbroadFails() {
        // The GPS path is prepared with coarse location permission and an enabled GPS provider on
        // Robolectric's shadows.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        start()
        PositionCore.setLocationCountry("ita", scope)
        // Set before setUserToGpsPosition, which takes the last known fix first.
        gpsCore.lastKnown = fix(41.9000, 12.5000, time = 1_000)
        var successes = 0
        PositionCore.setUserToGpsPosition(onSuccess = { successes++ }, scope = scope)

        assertTrue(PositionCore.isLocationGPS())
        assertEquals(1, successes)
        assertEquals("Place 1 - 00001", PositionCore.getCurrentIdcLocation().rGeocodedString)
        assertEquals("Locality 1", PositionCore.getCurrentIdcLocation().adminAreas?.locality)

        // About 110 m further: the coordinates move, the name stays.
        gpsUpdates.onNext(fix(41.9010, 12.5000, time = 2_000))
        // 0.001° of latitude is about 111 m, under 400 m, so no new geocode happens; 41.9010 shows
        // as 41.90.
        assertEquals(1, geocoded.size)
        assertEquals("41.90,12.50", PositionCore.getCurrentIdcLocation().latLngString)
        assertEquals("Place 1", PositionCore.getCurrentIdcLocation().featureName)

        // About 1.1 km further: geocoded again.
        gpsUpdates.onNext(fix(41.9110, 12.5000, time = 3_000))
        // From either earlier fix the move is over 1.1 km, above 400 m, so the second geocode
        // names the place 2.
        assertEquals(2, geocoded.size)
        assertEquals("Place 2 - 00002", PositionCore.getCurrentIdcLocation().rGeocodedString)

        // In France, which the app does not serve: reported as failed, the position stays.
        gpsUpdates.onNext(fix(48.8566, 2.3522, time = 4_000))
        // Latitude 48.8566 is above 43.8, so the shadow Geocoder answers FR. One failure event
        // follows, and 41.9110 stays shown as 41.91.
        assertEquals(1, failedGpsEvents.size)
        assertTrue(PositionCore.isLocationGPS())
        assertEquals("41.91,12.50", PositionCore.getCurrentIdcLocation().latLngString)
    }
}
