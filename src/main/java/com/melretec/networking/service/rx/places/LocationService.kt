/*
 * Turns each suspend Retrofit call to the maps web services into an RxJava 2 Single through
 * request. The three queries therefore only build the URL from baseUrl and choose the query
 * parameters.
 */
package com.melretec.networking.service.rx.places

import com.melretec.networking.service.rx.places.endpoints.LocationEndPoints
import com.melretec.networking.service.rx.places.request.Autocomplete
import com.melretec.networking.service.rx.places.request.Place
import com.melretec.networkingcore.NetworkErrorSource
import com.melretec.networkingcore.exception.mapNetworkErrors
import com.melretec.networkingcore.service.Service
import com.melretec.networkingcore.utils.createPairOfNetworkResponseAndBody
import com.melretec.networkingcore.utils.reportEmptyBodyIfNeeded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.Response
import java.util.Locale

/**
 * Location queries to the maps web services at [baseUrl]. A failed call or a missing body fails
 * the Single with a NetworkingException, reported to [networkErrorSource] as the Rx helpers do.
 */
class LocationService(
    private val endPoints: LocationEndPoints,
    private val baseUrl: String,
    private val networkErrorSource: NetworkErrorSource
) : LocationServiceDao {

    /**
     * rxSingle starts the call on Dispatchers.IO when the Single is subscribed. The body mapper is
     * the identity, so the Single emits the response DTO as received. mapNetworkErrors comes last,
     * so errors from every step above reach it, tagged Service.LOCATION.
     */
    private fun <T : Any> request(call: suspend () -> Response<T>) =
        rxSingle(Dispatchers.IO) { call() }
            .createPairOfNetworkResponseAndBody()
            .reportEmptyBodyIfNeeded(
                bodyMapper = { it },
                requester = Service.LOCATION,
                networkErrorSource = networkErrorSource
            )
            .mapNetworkErrors(networkErrorSource, Service.LOCATION)

    override fun getGeocodeForPlaceId(placeId: String, locale: Locale, apiKey: String) = request {
        // latLng stays at its null default, so only place_id identifies the place. locale.language
        // gives the bare language code, e.g. "de" for Locale.GERMANY.
        endPoints.geocode(url = "${baseUrl}geocode/json", placeId = placeId, language = locale.language, key = apiKey)
    }

    override fun getGeocodeForPlace(place: Place, locale: Locale, apiKey: String) = request {
        // The when must cover every Place subclass, so adding one stops compilation here until it
        // gets a branch. Example: 52.52 and 13.405 become "52.52,13.405".
        val latLng = when (place) {
            is Place.Coordinates -> String.format(Locale.US, "%s,%s", place.latitude.toString(), place.longitude.toString())
        }
        endPoints.geocode(url = "${baseUrl}geocode/json", latLng = latLng, language = locale.language, key = apiKey)
    }

    /**
     * With the region filter on, only places of the request's country are suggested.
     */
    override fun getPlacesAutocomplete(autocomplete: Autocomplete, apiKey: String) = request {
        // countryCode "DE" gives "country:de". lowercase(Locale.US) keeps the result independent
        // of the device locale. With the filter off, components is null.
        endPoints.autocomplete(
            url = "${baseUrl}place/autocomplete/json",
            input = autocomplete.query,
            language = autocomplete.locale.language,
            components = "country:${autocomplete.countryCode.lowercase(Locale.US)}".takeIf { autocomplete.applyRegionFilter },
            key = apiKey
        )
    }
}
