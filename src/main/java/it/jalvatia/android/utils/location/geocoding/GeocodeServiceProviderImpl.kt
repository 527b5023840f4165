/*
 * Serves place autocomplete and place-detail lookups through a LocationServiceDao. Each lookup is
 * exposed both as an RxJava Single and as a suspend function returning a Result. Autocomplete
 * sends the query with the locale, the current country code and the region-filter flag, then maps
 * the predictions to PlacesAutocomplete items. An empty query or an invalid response yields an
 * empty list. Place details fetch a geocode by place id and turn its first result into a
 * Prediction through the wrapper, failing when the response is not ok.
 */
package it.jalvatia.android.utils.location.geocoding

import com.melretec.location.data.model.mapsgeolocation.MapsGeocoderResponse
import com.melretec.location.data.model.mapsgeolocation.Prediction
import com.melretec.location.data.model.mapsgeolocation.isResponseOk
import com.melretec.networking.service.rx.places.LocationServiceDao
import com.melretec.networking.service.rx.places.request.Autocomplete
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import it.jalvatia.android.data.mapper.toMapsGeocoderResponse
import it.jalvatia.android.data.mapper.toPlacesAutocompleteResponse
import it.jalvatia.android.data.model.places.PlacesAutocomplete
import it.jalvatia.android.data.model.places.PlacesAutocompleteResponse
import it.jalvatia.android.utils.location.utils.placeApiKey
import java.util.Locale
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * countryCode is a function, so its value is read again on every autocomplete request.
 */
class GeocodeServiceProviderImpl(
    private val countryCode: () -> String,
    private val locationDao: LocationServiceDao,
    private val mapsGeocoderAddressExtWrapper: MapsGeocoderAddressExtWrapper,
    private val locale: Locale = Locale.getDefault(),
) : GeocodeServiceProvider, GeocodeService {
    /**
     * await suspends until the Single finishes, and runCatching turns any error it emits into a
     * failed Result instead of throwing.
     */
    override suspend fun autocomplete(query: String, applyRegionFilter: Boolean): Result<List<PlacesAutocomplete>> =
        runCatching { requestPlacesAutocomplete(query, applyRegionFilter).await() }

    override suspend fun placeDetails(placeId: String): Result<Prediction> =
        runCatching { requestGeocodeByPlaceId(placeId).await() }

    override fun requestGeocodeByPlaceId(placeId: String): Single<Prediction> {
        return fetchPredictionForPlaceId(placeId)
    }

    override fun requestPlacesAutocomplete(query: String, applyRegionFilter: Boolean): Single<List<PlacesAutocomplete>> {
        // An empty query returns an empty list without making a request. A query of only spaces is
        // still sent.
        if (query.isEmpty()) {
            return Single.just(listOf())
        }
        return fetchPlacesAutocomplete(query, applyRegionFilter)
    }

    private fun fetchGeocodeForPlaceId(
        placeId: String
    ): Single<MapsGeocoderResponse> {
        // The try only covers exceptions thrown while building the request; errors after
        // subscription travel through the Single. With no observeOn, the mapping and everything
        // downstream run on the io scheduler.
        return try {
            locationDao.getGeocodeForPlaceId(placeId, locale, apiKey = placeApiKey)
                .subscribeOn(Schedulers.io())
                .map { it.toMapsGeocoderResponse() }
        } catch (e: Exception) {
            Timber.e(e)
            Single.error(e)
        }
    }

    private fun fetchPlacesAutocomplete(
        query: String,
        applyRegionFilter: Boolean
    ): Single<List<PlacesAutocomplete>> {
        return fetchAutocompleteResponse(
            query,
            applyRegionFilter
        ).flatMap { placesAutocompleteResponse ->
            if (!placesAutocompleteResponse.isValid) {
                return@flatMap Single.just<List<PlacesAutocomplete>>(listOf())
            }

            Single.just<List<PlacesAutocomplete>>(
                placesAutocompleteResponse.predictions?.map { PlacesAutocomplete.from(it) } ?: listOf()
            )
        }
    }

    private fun fetchAutocompleteResponse(
        query: String,
        applyRegionFilter: Boolean
    ): Single<PlacesAutocompleteResponse> {
        return try {
            val body = Autocomplete(applyRegionFilter, locale, countryCode(), query)
            locationDao.getPlacesAutocomplete(body, apiKey = placeApiKey)
                .subscribeOn(Schedulers.io())
                .map { it.toPlacesAutocompleteResponse() }
        } catch (e: Exception) {
            Timber.e(e)
            Single.error(e)
        }
    }

    private fun fetchPredictionForPlaceId(placeId: String): Single<Prediction> {
        return fetchGeocodeForPlaceId(placeId)
            .flatMap { mapsResponse ->
                if (!mapsResponse.isResponseOk()) {
                    return@flatMap Single.error(MapsGeocoderResponseException())
                } else {
                    // If results is empty, first() throws NoSuchElementException. RxJava delivers
                    // that as an error of this Single, so placeDetails returns a failed Result.
                    return@flatMap Single.just(mapsGeocoderAddressExtWrapper.getPredictionFromBackoffAddress(mapsResponse.results.first()))
                }
            }
    }

}
