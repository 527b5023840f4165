/*
 * Turns location permission requests and their outcomes into RxJava streams and maps raw grant
 * results to response types. A caller asks through requestPermission, which picks a request type
 * from the current grant state and Android version and pushes it onto the request stream. Whoever
 * observes that stream shows the system prompt and feeds the results back through
 * onPermissionResponse, or through onPermissionResponseFromSettings after a trip to system
 * settings. Both paths end in resolver functions that read grant slots and rationale checks, then
 * publish a response type on their own stream. The origin stored by the last request or settings
 * return is shared by all responses and is reported to the tracker when a response reaches an
 * observer.
 */
package it.jalvatia.android.utils.permissions.location

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import it.jalvatia.android.utils.permissions.PermissionUtils

class LocationPermissionHandlerImpl @JvmOverloads constructor(
    override val permissionUtils: PermissionUtils,
    override val locationAndroidUtils: LocationAndroidUtils,
    private val trackEvent: LocationPermessionTrackEvent = LocationPermessionTrackEventImpl()
) : LocationPermissionHandler {

    /**
     * Subjects are hot: a value pushed while nobody observes is dropped, so observers must
     * subscribe before requestPermission or the result callbacks run.
     */
    private val requestSubject = PublishSubject.create<RequestPermissionLocationType>()
    private val responseSubject = PublishSubject.create<ResponsePermissionLocationType>()
    /**
     * Kept apart from responseSubject so results read back from settings reach only
     * observeResponseFromSettings observers.
     */
    private val settingsResponseSubject = PublishSubject.create<ResponsePermissionLocationType>()

    /**
     * Origin of the last permission request, used when tracking the responses
     */
    private var requestOrigin: RequestPermissionLocationOrigin? = null

    /**
     * Slot 0 holds the result being resolved, and a grant there gives ALL. Otherwise a held
     * foreground permission splits on the background rationale check: true gives ONLY_FOREGROUND,
     * false gives DONT_ASK_AGAIN_FOREGROUND. Without foreground the answer is NONE. Example: from
     * settings on Q or later with foreground held, the array holds only the background result, so
     * a background grant yields ALL.
     */
    private fun resolveForegroundResponse(permissions: IntArray): ResponsePermissionLocationType {
        return if (permissionUtils.checkPermissionIsGranted(permissions[0])) {
            ResponsePermissionLocationType.ALL
        } else if (permissionUtils.hasForegroundFineLocationPermission()) {
            //Foreground permissions are granted but not background ones
            if (locationAndroidUtils.checkPermissionRationale(ACCESS_BACKGROUND_LOCATION)()) {
                ResponsePermissionLocationType.ONLY_FOREGROUND
            } else {
                ResponsePermissionLocationType.DONT_ASK_AGAIN_FOREGROUND
            }
        } else {
            ResponsePermissionLocationType.NONE
        }
    }

    /**
     * Slot 0 is the foreground result and slot 1 the background one. Slot 1 is read only after
     * slot 0 proves granted, so both slots must be present whenever foreground was allowed.
     * Example: on the settings path with foreground missing, slot 0 is DENIED, both grant branches
     * fail, and the rationale checks pick NONE or DONT_ASK_AGAIN.
     */
    private fun resolveFullResponse(permissions: IntArray): ResponsePermissionLocationType {
        return if (permissionUtils.checkPermissionIsGranted(permissions[0]) &&
            permissionUtils.checkPermissionIsGranted(permissions[1])
        ) {
            //both permissions are granted
            ResponsePermissionLocationType.ALL
        } else if (permissionUtils.checkPermissionIsGranted(permissions[0]) &&
            permissionUtils.checkPermissionIsDenied(permissions[1])
        ) {
            //user granted only foreground and denied background location
            ResponsePermissionLocationType.ONLY_FOREGROUND
        } else if (
            locationAndroidUtils.checkPermissionRationale(ACCESS_FINE_LOCATION)() ||
            locationAndroidUtils.checkPermissionRationale(ACCESS_BACKGROUND_LOCATION)()
        ) {
            //user denied the permission just once without using the never ask again checkbox
            ResponsePermissionLocationType.NONE
        } else {
            //user denied locations permissions using never ask again checkbox
            ResponsePermissionLocationType.DONT_ASK_AGAIN
        }
    }

    /**
     * This single-permission resolver gives ALL when slot 0 is granted. A true fine-location
     * rationale gives NONE, and a false one is read as DONT_ASK_AGAIN.
     */
    private fun resolveFineResponse(permissions: IntArray): ResponsePermissionLocationType {
        return if (permissionUtils.checkPermissionIsGranted(permissions[0])) {
            ResponsePermissionLocationType.ALL
        } else if (locationAndroidUtils.checkPermissionRationale(ACCESS_FINE_LOCATION)()) {
            ResponsePermissionLocationType.NONE
        } else {
            ResponsePermissionLocationType.DONT_ASK_AGAIN
        }
    }

    /**
     * checkPermissionRationale returns a function that each resolver invokes at once, so rationale
     * is read at resolve time. subscribeOn does not move the subject's onNext calls, which run on
     * the caller's thread; observeOn hands each value to the main thread.
     */
    override fun observeRequestLocation(): Observable<RequestPermissionLocationType> =
        requestSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Tracking sits in doOnNext, so it runs once per subscriber for each value, after the hop to
     * the main thread. Two observers would report the same response twice.
     */
    override fun observeResponseFromSettings(): Observable<ResponsePermissionLocationType> =
        settingsResponseSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { responsePermissionLocationType ->
                trackResponse(responsePermissionLocationType)
            }

    /**
     * Same tracking as the settings stream. Responses here are tracked with whatever origin was
     * stored last, which is normally the one from requestPermission.
     */
    override fun observeResponseLocation(): Observable<ResponsePermissionLocationType> =
        responseSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { responsePermissionLocationType ->
                trackResponse(responsePermissionLocationType)
            }

    override fun onPermissionResponse(
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Empty results return early, so no resolver reads slot 0 from an empty array and nothing
        // is published.
        if (grantResults.isEmpty()) return
        // Each request code picks one resolver. Codes outside 900 to 904 are ignored and emit
        // nothing.
        when (requestCode) {
            900 -> emitFineResult(grantResults)
            901 -> emitFullResult(grantResults)
            902 -> emitForegroundResponse(grantResults)
            903 -> emitBackgroundResponse(grantResults)
            904 -> emitForegroundResult(
                grantResults
            )
        }
    }

    override fun onPermissionResponseFromSettings() {
        // Set before any emission so the tracked response carries the settings origin instead of
        // the previous request's.
        requestOrigin = RequestPermissionLocationOrigin.SYSTEM_SETTINGS

        // Builds grant results from the current state, in the same GRANTED/DENIED form the system
        // callback delivers, so the same resolvers can be reused.
        val grantResultForeground =
            toGrantIndex(permissionUtils.hasForegroundFineLocationPermission())
        val grantResultBackground =
            toGrantIndex(permissionUtils.hasBackgroundLocationPermission())

        val grantResultBoth = intArrayOf(grantResultForeground, grantResultBackground)

        // Order matters. Pre-Q reads only slot 0, the foreground result. On Q or later with
        // foreground held, only the background result is passed, so the foreground resolver
        // answers ALL or checks the background rationale. Otherwise foreground is missing and the
        // full resolver ends in NONE or DONT_ASK_AGAIN.
        when {
            locationAndroidUtils.isPreAndroidQ() -> emitFineSettingsResult(grantResultBoth)
            permissionUtils.hasForegroundFineLocationPermission() -> emitForegroundSettingsResult(
                intArrayOf(
                    grantResultBackground
                )
            )
            else -> emitFullSettingsResult(grantResultBoth)
        }
    }

    override fun requestPermission(permissionOrigin: RequestPermissionLocationOrigin) {
        // Stored before any branch so the later response is tracked with this origin, even when no
        // request ends up emitted.
        requestOrigin = permissionOrigin

        if (!permissionUtils.hasForegroundFineLocationPermission()) {
            //no foreground permission: request the location permission for the running Android version
            when {
                // Checks run in order and the first true one wins. If none holds, nothing is
                // emitted and no prompt follows.
                locationAndroidUtils.isPreAndroidQ() -> {
                    requestSubject.onNext(RequestPermissionLocationType.LOCATION_PRE_ANDROID_Q)
                }
                locationAndroidUtils.isAndroidQ() -> {
                    requestSubject.onNext(RequestPermissionLocationType.LOCATION_ANDROID_Q)
                }
                locationAndroidUtils.isAndroidR() -> {
                    requestSubject.onNext(RequestPermissionLocationType.LOCATION_ANDROID_R)
                }
                locationAndroidUtils.isPostAndroidR() -> {
                    requestSubject.onNext(RequestPermissionLocationType.LOCATION_POST_ANDROID_R)
                }
            }
        } else {
            //foreground permission granted: request background permission if needed
            requestBackgroundIfNeeded()
        }
    }

    /**
     * True when the callback carried two results, in which case emitBackgroundResponse also
     * consults slot 1.
     */
    private fun hasBothPermissionResults(
        permissions: IntArray
    ): Boolean = permissions.size == 2

    /**
     * Shares resolveForegroundResponse with the settings variant below; only the target subject
     * differs.
     */
    private fun emitForegroundResult(
        permissions: IntArray
    ) {
        responseSubject.onNext(
            resolveForegroundResponse(permissions)
        )
    }

    private fun emitForegroundSettingsResult(
        permissions: IntArray
    ) {
        settingsResponseSubject.onNext(
            resolveForegroundResponse(permissions)
        )
    }

    private fun emitFullResult(
        permissions: IntArray
    ) {
        responseSubject.onNext(
            resolveFullResponse(permissions)
        )
    }

    private fun emitFullSettingsResult(
        permissions: IntArray
    ) {
        settingsResponseSubject.onNext(
            resolveFullResponse(permissions)
        )
    }

    private fun emitFineSettingsResult(
        permissions: IntArray
    ) {
        settingsResponseSubject.onNext(
            resolveFineResponse(permissions)
        )
    }

    private fun emitFineResult(
        permissions: IntArray
    ) {
        responseSubject.onNext(
            resolveFineResponse(permissions)
        )
    }

    /**
     * Unlike resolveForegroundResponse, a grant in slot 0 yields ONLY_FOREGROUND rather than ALL.
     * Only the fine-location rationale decides between NONE and DONT_ASK_AGAIN.
     */
    private fun emitForegroundResponse(permissions: IntArray) {
        responseSubject.onNext(
            when {
                permissionUtils.checkPermissionIsGranted(permissions[0]) -> {
                    //I HAVE FOREGROUND PERMISSION
                    ResponsePermissionLocationType.ONLY_FOREGROUND
                }
                locationAndroidUtils.checkPermissionRationale(ACCESS_FINE_LOCATION)() -> {
                    //USER DENIED FOREGROUND PERMISSION BUT YOU CAN ASK IT AGAIN $ACCESS_FINE_LOCATION
                    ResponsePermissionLocationType.NONE
                }
                else -> {
                    //USER DENIED FOREGROUND PERMISSION AND CHECKED THE DONT_ASK_AGAIN $ACCESS_FINE_LOCATION
                    ResponsePermissionLocationType.DONT_ASK_AGAIN
                }
            }
        )
    }

    /**
     * With two results, a grant in either slot gives ONLY_FOREGROUND; with one result, only slot 0
     * is checked. In both cases a denial falls through to the fine-location rationale check.
     */
    private fun emitBackgroundResponse(permissions: IntArray) {
        if (hasBothPermissionResults(permissions)) {
            responseSubject.onNext(
                when {
                    permissionUtils.checkPermissionIsGranted(permissions[0]) ||
                            permissionUtils.checkPermissionIsGranted(permissions[1]) -> {
                        //I HAVE FOREGROUND PERMISSION
                        ResponsePermissionLocationType.ONLY_FOREGROUND
                    }
                    locationAndroidUtils.checkPermissionRationale(ACCESS_FINE_LOCATION)() -> {
                        //USER DENIED FOREGROUND PERMISSION BUT YOU CAN ASK IT AGAIN $ACCESS_FINE_LOCATION
                        ResponsePermissionLocationType.NONE
                    }
                    else -> {
                        //USER DENIED FOREGROUND PERMISSION AND CHECKED THE DONT_ASK_AGAIN $ACCESS_FINE_LOCATION
                        ResponsePermissionLocationType.DONT_ASK_AGAIN
                    }
                }
            )
        } else {
            responseSubject.onNext(
                when {
                    permissionUtils.checkPermissionIsGranted(permissions[0]) -> {
                        //I HAVE FOREGROUND PERMISSION
                        ResponsePermissionLocationType.ONLY_FOREGROUND
                    }
                    locationAndroidUtils.checkPermissionRationale(ACCESS_FINE_LOCATION)() -> {
                        //USER DENIED FOREGROUND PERMISSION BUT YOU CAN ASK IT AGAIN $ACCESS_FINE_LOCATION
                        ResponsePermissionLocationType.NONE
                    }
                    else -> {
                        //USER DENIED FOREGROUND PERMISSION AND CHECKED THE DONT_ASK_AGAIN $ACCESS_FINE_LOCATION
                        ResponsePermissionLocationType.DONT_ASK_AGAIN
                    }
                }
            )
        }
    }

    /**
     * Background is requested only on Q or later and only when it is missing. Otherwise nothing is
     * emitted, so a caller that already holds everything gets neither a request nor a response.
     */
    private fun requestBackgroundIfNeeded() {
        if (locationAndroidUtils.isAndroidQ() || locationAndroidUtils.isPostAndroidQ()) {
            if (!permissionUtils.hasBackgroundLocationPermission()) {
                requestSubject.onNext(RequestPermissionLocationType.LOCATION_BACKGROUND)
            }
        }
    }

    private fun trackResponse(responsePermissionLocationType: ResponsePermissionLocationType) {
        // With no stored origin, responses are still delivered but not tracked. The origin
        // persists across responses until the next request or settings return overwrites it.
        requestOrigin?.let {
            trackEvent.trackEventPermission(it, responsePermissionLocationType)
        }
    }

    /**
     * Maps a permission state to the grant result value used by the resolvers
     */
    private fun toGrantIndex(granted: Boolean) =
        if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
}
