package com.melretec.location.position.gps.usecases

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.melretec.location.data.model.locationexception.GpsDisabledException
import com.melretec.location.data.model.locationexception.GpsPermissionDeniedException
import com.melretec.location.position.PositionCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The user's GPS position: switches the app to it through [PositionCore] and gives its place. A
 * GPS that is off fails with [GpsDisabledException], a refused permission with
 * [GpsPermissionDeniedException]. The GPS updates that follow are sent on [scope], the app's.
 */
class GetLastKnownLocationUseCase(
    private val scope: CoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
) {

    /**
     * The place of the GPS position; [locationAlreadyFormatted] (the position in use) stands in for
     * its address when it has none yet. [userChangedLocation] marks a change the user asked for
     * elsewhere; from here it is always false.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun execute(locationAlreadyFormatted: String, userChangedLocation: Boolean): Result<LastKnownLocation> =
        withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                PositionCore.setUserToGpsPosition(
                    onSuccess = { location ->
                        val current = PositionCore.getCurrentIdcLocation()
                        continuation.resume(Result.success(LastKnownLocation(
                            locality = current.featureName.takeIf { it.isNotEmpty() },
                            formattedAddress = current.rGeocodedString.ifEmpty { locationAlreadyFormatted },
                            latitude = location.latitude,
                            longitude = location.longitude
                        )))
                    },
                    onError = { error ->
                        continuation.resume(Result.failure(
                            if (error is SecurityException) GpsPermissionDeniedException(error) else error
                        ))
                    },
                    onApiException = { apiException ->
                        continuation.resume(Result.failure(
                            if (apiException is ResolvableApiException) GpsDisabledException(apiException) else apiException
                        ))
                    },
                    scope = scope
                )
            }
        }
}

/**
 * The place of a GPS position; any part may be missing.
 */
data class LastKnownLocation(
    val locality: String?,
    val formattedAddress: String?,
    val latitude: Double?,
    val longitude: Double?
)
