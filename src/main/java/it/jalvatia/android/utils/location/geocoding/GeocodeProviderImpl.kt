/*
 * Reverse-geocodes a location into ReverseGeocodeData. It tries the platform Geocoder first and,
 * when that Single fails for any reason, a remote maps geocoding request. The platform path builds
 * one address from up to maxResults candidates, merging later ones into the first until it is
 * complete. It rejects a result with no feature name. The remote path fetches a
 * MapsGeocoderResponse on the io scheduler and picks the best address from its results. Every
 * failure reaches the caller as a Single error rather than a thrown exception.
 */
package it.jalvatia.android.utils.location.geocoding

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.text.TextUtils
import com.melretec.location.data.model.mapsgeolocation.MapsGeocoderResponse
import com.melretec.location.data.model.mapsgeolocation.isResponseOk
import com.melretec.location.geocoding.GeocodeProvider
import com.melretec.location.geocoding.ReverseGeocodeData
import com.melretec.location.position.PositionCore
import com.melretec.networking.service.rx.places.request.Place
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import it.jalvatia.android.analytics.CrashlyticsHelper
import it.jalvatia.android.data.mapper.toMapsGeocoderResponse
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.ext.addressIsComplete
import it.jalvatia.android.utils.ext.mergeAddress
import it.jalvatia.android.utils.location.getBestAddressFromAList
import java.io.IOException
import java.util.Locale
import timber.log.Timber

class GeocodeProviderImpl @JvmOverloads constructor(
    private val context: Context,
    override val maxResults: Int = DEFAULT_MAX_RESULTS
) : GeocodeProvider {
    companion object {
        const val DEFAULT_MAX_RESULTS = 6
    }

    private fun checkCountryCode(addresses: List<Address>) {
        // This country code is compared with each address through TextUtils.equals, so two nulls
        // count as equal.
        val countryCodeLocation = PositionCore.getCurrentIdcLocation().geocoderCountryCode
        let loop@{
            addresses.forEachIndexed { index, address ->
                if (!TextUtils.equals(countryCodeLocation, address.countryCode)) {
                    // Only a mismatch on the first address is logged. A mismatch on any later
                    // address ends the scan through the labelled let. Matching addresses are
                    // simply passed over.
                    if (index == 0) {
                        CrashlyticsHelper.logWrongGeocoderCountryEvent(CrashlyticsHelper.EventType.EVENT_WRONG_GEOCODER_COUNTRY)
                    } else {
                        return@loop
                    }
                }
            }
        }
    }

    override fun getGeocode(location: Location): Single<ReverseGeocodeData> {
        val lat = location.latitude
        val lng = location.longitude
        // Any error from the platform path triggers the remote lookup with the same coordinates.
        // That includes an IOException, no usable address and an empty feature name.
        return getGeocodeSystem(lat, lng, maxResults)
            .onErrorResumeNext {
                getGeocodeFallback(lat, lng)
            }
    }

    override fun getGeocodeFallback(lat: Double, lng: Double): Single<ReverseGeocodeData> {
        Timber.e("GeocodeFallback: lat: $lat, lng: $lng")
        return getMapsGeocoderResponse(lat, lng).flatMap { response ->
            getGeocodeMaps(response)
        }
    }

    override fun getGeocodeMaps(mapsGeocoderResponse: MapsGeocoderResponse): Single<ReverseGeocodeData> {
        return Single.create { emitter ->
            if (!mapsGeocoderResponse.isResponseOk()) {
                // Each isDisposed check keeps the Single from emitting to a subscriber that has
                // already cancelled.
                if (!emitter.isDisposed) {
                    emitter.onError(Exception("MapsGeo:: Map geocoder response is not successful"))
                }
                return@create
            }

            // pick the best address from the results
            val address = getBestAddressFromAList(mapsGeocoderResponse.results)
            Timber.d("MapsGeo:: address: $address")
            if (address == null) {
                if (!emitter.isDisposed) {
                    emitter.onError(Exception("MapsGeo:: Address is null"))
                }
                return@create
            }

            if (!emitter.isDisposed) {
                emitter.onSuccess(ReverseGeocodeData(address))
            }
        }
    }

    override fun getMapsGeocoderResponse(lat: Double, lng: Double): Single<MapsGeocoderResponse> {
        // The request uses the device default locale, not the resource manager locale used by the
        // platform Geocoder. Both the request and the mapping to MapsGeocoderResponse run on the
        // io scheduler.
        return ApiOrchestratorProvider.apiOrchestration.locationDao.getGeocodeForPlace(
            Place.Coordinates(
                lat,
                lng
            ), Locale.getDefault(), ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.toMapsGeocoderResponse() }
    }

    override fun getGeocodeSystem(lat: Double, lng: Double, maxResults: Int): Single<ReverseGeocodeData> {
        // Single.create runs this body on the subscribing thread, and getFromLocation blocks, so
        // callers must subscribe off the main thread. Exceptions other than IOException, such as
        // those for invalid coordinates, still reach the subscriber as errors through
        // Single.create.
        return Single.create { emitter ->
            val reverseGeolocator = Geocoder(context, getResourceManager().locale)
            var selectedAddress: Address? = null
            try {

                val addresses = reverseGeolocator.getFromLocation(lat, lng, maxResults)
                if (!addresses.isNullOrEmpty()) {
                    // Only reports a country mismatch for diagnostics; the list is not filtered.
                    checkCountryCode(addresses = addresses)
                    // Null entries are skipped. The first non-null entry becomes the selection,
                    // and later entries are merged into it until addressIsComplete accepts it.
                    // Example: with candidates [A, B, C], if A becomes complete after merging B,
                    // the loop breaks at C without merging it.
                    for (address in addresses) {
                        Timber.d("SystemGeo:: address: $address")
                        if (address == null) continue

                        // if there is not a previous selected address use the current
                        if (selectedAddress == null) selectedAddress = address

                        // check if the selected address is complete
                        if (addressIsComplete(selectedAddress)) break
                        selectedAddress?.let { current ->
                            mergeAddress(current, address)
                        }
                    }
                }
            } catch (e: IOException) {
                Timber.e(e)
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
                return@create
            }
            // Reached when the geocoder returns null, an empty list or only null entries.
            if (selectedAddress == null) {
                if (!emitter.isDisposed) {
                    emitter.onError(Exception("SystemGeo:: Geocoding data is null"))
                }
                return@create
            }

            // an address without a feature name is not usable
            if (selectedAddress?.featureName.isNullOrEmpty()) {
                if (!emitter.isDisposed) {
                    emitter.onError(Exception("SystemGeo:: Feature name is empty"))
                }
                return@create
            }

            // The result carries the requested coordinates instead of the ones the geocoder
            // attached to the address.
            selectedAddress?.latitude = lat
            selectedAddress?.longitude = lng

            if (!emitter.isDisposed) {
                emitter.onSuccess(ReverseGeocodeData(selectedAddress))
            }
        }
    }
}
