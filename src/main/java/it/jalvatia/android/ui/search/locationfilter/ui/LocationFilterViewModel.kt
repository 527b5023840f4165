/*
 * Backs a location-picking screen by turning typed text and stored recent places into one screen
 * state, and user choices into one-shot events. Text sent to submitQuery lands in queryFlow. The
 * init block maps each query to autocomplete results and combines them with the recent searches
 * for the device's current location into screenStatusFlow. Choosing a suggestion resolves its
 * details, stores it as a recent search and emits it as the selection. Choosing the user's own
 * position first checks permission, then reads the last known location and emits the place, a
 * request or an error.
 */
package it.jalvatia.android.ui.search.locationfilter.ui

import android.app.PendingIntent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.melretec.core.LocationTextFormatter
import com.melretec.location.data.model.locationexception.GpsDisabledException
import com.melretec.location.data.model.locationexception.GpsPermissionDeniedException
import com.melretec.location.data.model.locationexception.WrongCountryException
import com.melretec.location.position.LocationHandler
import com.melretec.location.position.gps.usecases.GetLastKnownLocationUseCase
import it.jalvatia.android.data.model.places.PlacesAutocomplete
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.search.locationfilter.domain.DeleteAllRecentLocationSearchUseCase
import it.jalvatia.android.ui.search.locationfilter.domain.GetAllRecentLocationSearchUseCase
import it.jalvatia.android.ui.search.locationfilter.domain.InsertRecentLocationSearchUseCase
import it.jalvatia.android.ui.search.locationfilter.domain.RecentLocationSearch
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.location.geocoding.GeocodeService
import it.jalvatia.android.utils.location.geocoding.GeocodeServiceProviderImpl
import it.jalvatia.android.utils.location.geocoding.MapsGeocoderAddressExtWrapperImpl
import it.jalvatia.android.utils.location.getLocationHandler
import it.jalvatia.android.utils.permissions.PermissionUtils
import it.jalvatia.android.utils.permissions.PermissionUtilsImpl
import it.jalvatia.android.utils.permissions.location.LocationPermissionResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because mapLatest, used in the init block, is an experimental coroutines
 * operator.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LocationFilterViewModel(
    private val locationHandler: LocationHandler,
    private val getLastKnownLocationUseCase: GetLastKnownLocationUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val geocodeServiceProvider: GeocodeService,
    private val getAllRecentLocationSearchUseCase: GetAllRecentLocationSearchUseCase,
    private val insertRecentLocationSearchUseCase: InsertRecentLocationSearchUseCase,
    private val deleteAllRecentLocationSearchUseCase: DeleteAllRecentLocationSearchUseCase,
    private val permissionUtils: PermissionUtils,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Seeded with the location the screen was opened with. isValidQuery treats that same text as
     * no search, so the first state shows it without running a lookup.
     */
    private val queryFlow =
        MutableStateFlow(
            savedStateHandle.get<String>("location_already_selected") ?: "",
        )

    /**
     * Holds a state with empty lists until the combine in the init block has had a value from both
     * of its sources.
     */
    private val screenStatusFlow =
        MutableStateFlow(
            ScreenStatus(queryFlow.value, emptyList(), emptyList()),
        )

    val screenStatus = screenStatusFlow.asStateFlow()

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and
     * events sent while nobody collects are lost.
     */
    private val sideEffectEvents = MutableSharedFlow<LocationEvent>()

    val sideEffects: Flow<LocationEvent> =
        sideEffectEvents.asSharedFlow().onEach {
            if (it is LocationEvent.UseMyLocationError) {
                "LocationFilerViewModel useMyLocationError $it"
            }
        }

    /**
     * Computed once, on first use, and then reused for reading and clearing recent searches. A
     * later position change does not switch which recent list this view model works on, while
     * userLocationSelected formats the position afresh on every call.
     */
    private val currentLocationLabel by lazy {
        LocationTextFormatter.format(locationHandler.getLocation())
    }

    init {
        viewModelScope.launch(dispatcher) {
            // combine emits only after both flows have produced a value. Every later query result
            // or change in recent searches then rebuilds the whole state. The query field reads
            // queryFlow.value at that moment, which may be newer than the query behind the
            // results.
            combine(
                queryFlow.mapLatest { query ->
                    if (!isValidQuery(query)) {
                        // Blank text, or text equal to the preselected location, clears the
                        // suggestions without calling the geocode service.
                        emptyList()
                    } else {
                        // mapLatest cancels a lookup still running when a newer query arrives, so
                        // only results for the latest text reach the state.
                        fetchAutocompleteResults(query)
                    }
                },
                getAllRecentLocationSearchUseCase.execute(
                    userLocation = currentLocationLabel,
                ),
            ) { placesAutocompletes, recentLocationSearch ->
                screenStatusFlow.emit(ScreenStatus(queryFlow.value, placesAutocompletes, recentLocationSearch))
            }.collect()
        }
    }

    /**
     * A failed call yields an empty list rather than an error. Entries whose description is null
     * or empty are dropped from a successful result.
     */
    private suspend fun fetchAutocompleteResults(query: String): List<PlacesAutocomplete> {
        return geocodeServiceProvider.autocomplete(query, true)
            .getOrNull()
            ?.filter { !it.description.isNullOrEmpty() } ?: emptyList()
    }

    /**
     * With "Milan" preselected, "Milan" and "  " both give false and no lookup, while "Mila" gives
     * true.
     */
    private fun isValidQuery(query: String?): Boolean {
        return !query.isNullOrBlank() &&
            query != savedStateHandle.get<String>("location_already_selected")
    }

    /**
     * Removes the recent searches stored for the location label fixed when this view model first
     * used it.
     */
    fun deleteRecentLocationSearch() {
        viewModelScope.launch(dispatcher) {
            deleteAllRecentLocationSearchUseCase.execute(currentLocationLabel)
        }
    }

    /**
     * Called with the outcome of the permission request that AskUserLocationPermission triggers.
     */
    fun onLocationPermissionResult(responsePermissionLocationType: LocationPermissionResponse) {
        when (responsePermissionLocationType) {
            // Every refusal, including a permanent one, is reported as LocationNotPermitted.
            LocationPermissionResponse.NONE, LocationPermissionResponse.DONT_ASK_AGAIN, LocationPermissionResponse.DONT_ASK_AGAIN_FOREGROUND -> {
                viewModelScope.launch {
                    sideEffectEvents.emit(
                        LocationEvent.UseMyLocationError(
                            LocationError.LocationNotPermitted,
                        ),
                    )
                }
            }

            LocationPermissionResponse.ONLY_FOREGROUND, LocationPermissionResponse.ALL -> {
                // Foreground-only access counts as granted. userLocationSelected checks the
                // permission again itself before reading the position.
                userLocationSelected()
            }
        }
    }

    fun placeSelected(placesAutocomplete: PlacesAutocomplete) {
        // A suggestion without a place id is ignored and produces no event.
        val placeId = placesAutocomplete.placeId ?: return

        viewModelScope.launch(dispatcher) {
            val details = geocodeServiceProvider.placeDetails(placeId)
            if (details.isSuccess) {
                // If the details carry no address, the coroutine ends silently, with nothing
                // stored and no event sent.
                val address = details.getOrThrow().address ?: return@launch
                val recentLocationSearch =
                    RecentLocationSearch(
                        locationLabel = address.locality,
                        latitude = address.latitude,
                        longitude = address.longitude,
                    )
                // The insert is awaited before the event is emitted, so the chosen place is
                // already stored when the screen receives it.
                insertRecentLocationSearchUseCase.execute(recentLocationSearch)
                sideEffectEvents.emit(LocationEvent.ReturnSelectedLocation(recentLocationSearch))
            } else {
                // A failed detail lookup is reported through the same error event used for the
                // user's own position, tagged GeocodeFailed.
                sideEffectEvents.emit(LocationEvent.UseMyLocationError(LocationError.GeocodeFailed))
            }
        }
    }

    fun recentLocationSelected(recentLocationSearch: RecentLocationSearch) {
        // A recent search is handed back as it is, with no new insert and no geocoding.
        viewModelScope.launch {
            sideEffectEvents.emit(LocationEvent.ReturnSelectedLocation(recentLocationSearch))
        }
    }

    /**
     * A StateFlow ignores a value equal to its current one, so submitting unchanged text does not
     * start another lookup.
     */
    fun submitQuery(query: String) {
        viewModelScope.launch {
            queryFlow.emit(query)
        }
    }

    fun userLocationSelected() {
        viewModelScope.launch(dispatcher) {
            // Without permission, the screen is asked to request it and this call stops.
            // onLocationPermissionResult calls back here once access is granted.
            if (!permissionUtils.hasLocationPermission()) {
                sideEffectEvents.emit(LocationEvent.AskUserLocationPermission)
                return@launch
            }

            // The current position, freshly formatted, is passed as the already known location,
            // and the request is marked as not caused by the user changing location.
            val result = getLastKnownLocationUseCase.execute(
                locationAlreadyFormatted = LocationTextFormatter.format(locationHandler.getLocation()),
                userChangedLocation = false,
            )
            if (result.isSuccess) {
                val locationDetails = result.getOrThrow()
                // The locality is preferred, and the formatted address is the label when the
                // locality is missing.
                val locationLocality = locationDetails.locality ?: locationDetails.formattedAddress
                val locationLatitude = locationDetails.latitude
                val locationLongitude = locationDetails.longitude
                // A success still counts as unusable if it lacks a label or either coordinate.
                if (locationLocality == null || locationLatitude == null || locationLongitude == null) {
                    sideEffectEvents.emit(
                        LocationEvent.UseMyLocationError(
                            LocationError.LocationNotAvailable,
                        ),
                    )
                    return@launch
                }

                sideEffectEvents.emit(
                    LocationEvent.ReturnSelectedLocation(
                        RecentLocationSearch(
                            locationLabel = locationLocality,
                            latitude = locationLatitude,
                            longitude = locationLongitude,
                        ),
                    ),
                )
            } else {
                val throwable = result.exceptionOrNull()
                when (throwable) {
                    is GpsDisabledException -> {
                        // The pending intent comes from the exception's resolution status, so the
                        // screen can ask the user to turn GPS on. It may be null.
                        sideEffectEvents.emit(
                            LocationEvent.AskUserToEnableGps(
                                throwable.resolution.status.resolution,
                            ),
                        )
                    }

                    is GpsPermissionDeniedException -> {
                        sideEffectEvents.emit(LocationEvent.UseMyLocationError(LocationError.GpsDenied))
                    }

                    is WrongCountryException -> {
                        // A wrong-country result and any unrecognised failure both map to
                        // GenericError.
                        sideEffectEvents.emit(LocationEvent.UseMyLocationError(LocationError.GenericError))
                    }

                    else -> {
                        sideEffectEvents.emit(LocationEvent.UseMyLocationError(LocationError.GenericError))
                    }
                }
            }
        }
    }

    /**
     * The full state the screen renders: the current query text, the filtered suggestions and the
     * recent searches.
     */
    data class ScreenStatus(
        val query: String,
        val placesAutocompletes: List<PlacesAutocomplete>,
        val recentLocationSearch: List<RecentLocationSearch>,
    )

    /**
     * One-shot instructions to the screen, sent through sideEffects rather than kept in the state.
     */
    sealed interface LocationEvent {
        data object AskUserLocationPermission : LocationEvent

        data class AskUserToEnableGps(
            val pendingIntent: PendingIntent?,
        ) : LocationEvent

        data class ReturnSelectedLocation(val recentLocationSearch: RecentLocationSearch) : LocationEvent

        data class UseMyLocationError(val error: LocationError) : LocationEvent
    }

    /**
     * The reasons carried by UseMyLocationError. These include GeocodeFailed from a suggestion
     * lookup, which is not about the user's own position.
     */
    sealed interface LocationError {
        data object LocationNotPermitted : LocationError

        data object GenericError : LocationError

        data object GeocodeFailed : LocationError

        data object LocationNotAvailable : LocationError

        data object GpsDenied : LocationError
    }

    companion object {
        /**
         * Builds the view model over the app's position, its Places service and the recent places;
         * the screen's saved state gives the location already selected.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            // All work launched with the injected dispatcher runs on IO here. The country code is
            // passed as a lambda, so it is read from the resource manager whenever the service
            // calls it, not fixed at construction.
            initializer {
                LocationFilterViewModel(
                    locationHandler = getLocationHandler(),
                    getLastKnownLocationUseCase = GetLastKnownLocationUseCase(),
                    savedStateHandle = createSavedStateHandle(),
                    geocodeServiceProvider = GeocodeServiceProviderImpl(
                        countryCode = { getResourceManager().countryCode },
                        locationDao = ApiOrchestratorProvider.apiOrchestration.locationDao,
                        mapsGeocoderAddressExtWrapper = MapsGeocoderAddressExtWrapperImpl()
                    ),
                    getAllRecentLocationSearchUseCase = GetAllRecentLocationSearchUseCase(),
                    insertRecentLocationSearchUseCase = InsertRecentLocationSearchUseCase(),
                    deleteAllRecentLocationSearchUseCase = DeleteAllRecentLocationSearchUseCase(),
                    permissionUtils = PermissionUtilsImpl(),
                    dispatcher = Dispatchers.IO
                )
            }
        }
    }
}
