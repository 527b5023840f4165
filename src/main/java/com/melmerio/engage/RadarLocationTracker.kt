/*
 * Starts and stops Radar location tracking from the remote location config and the user's
 * permission. isTracking is the only state; it records whether this instance started Radar. start
 * can be called repeatedly: it stops tracking when the config is missing, disabled or permission
 * is denied, and starts tracking only when it is not already active. Because of this, config
 * changes made while tracking are not applied until tracking stops.
 */
package com.melmerio.engage

import android.content.Context
import io.radar.sdk.Radar
import io.radar.sdk.RadarTrackingOptions
import org.json.JSONObject

internal class RadarLocationTracker(
    private val context: Context,
    private val configuration: NextBrochureButtonVisibilityImpl,
    private val isGeoCappingToolEnabledUseCase: IsGeoCappingToolEnabledUseCase,
    private val userPermissionsRepository: UserPermissionsRepository,
    private val facade: RadarFacade,
) : LocationTracker {

    private var isTracking = false

    override fun start() {
        val locationAllowed = userPermissionsRepository.getUserPermissions().locationAllowed
        val permissionIsGranted = if (isGeoCappingToolEnabledUseCase()) {
            // When the geo-capping tool is on, an unanswered permission (null) still counts as
            // granted.
            locationAllowed ?: true
        } else {
            //Location tracking should always be enabled when the tool is disabled
            true
        }
        val config = configuration.getLocationConfig()

        // A missing location config is treated as disabled
        if (config == null) {
            if (isTracking) {
                stopTracking()
            }
            return
        }

        val trackingShouldBeEnabled = permissionIsGranted && config.isEnabled

        if (!trackingShouldBeEnabled && isTracking) {
            stopTracking()
        }
        if (!isTracking && trackingShouldBeEnabled) {
            // Radar is initialized on every fresh start with the config's API key, before any
            // options are applied.
            Radar.initialize(context, config.apiKey, RadarEventListener())

            // The preset options are modified in place with config values before tracking starts.
            val trackingOptions = RadarTrackingOptions.w
            trackingOptions.u(true)
            trackingOptions.v(config.desiredStoppedUpdateInterval)
            trackingOptions.w(config.fastestStoppedUpdateInterval)
            trackingOptions.z(config.syncGeofenceLimit)
            Radar.startTracking(trackingOptions)

            isTracking = true
        }
    }

    override fun requestLocationUpdate() {
        if (isTracking) {
            // A one-off update is requested only while tracking is active; otherwise the call does
            // nothing.
            Radar.trackOnce(RadarTrackingOptions.RadarTrackingOptionsDesiredAccuracy.MEDIUM, true)
        }
    }

    override fun setMetadata(value: String, key: String) {
        // Read-modify-write keeps the existing metadata keys and overwrites only this key.
        val metadata = Radar.getMetadata() ?: JSONObject()
        metadata.put(key, value)
        Radar.setMetadata(metadata)
    }

    override fun setUserId(userId: String?, deviceId: String?) {
        // Falls back to deviceId when userId is null.
        Radar.setUserId(userId ?: deviceId)
    }

    override fun stopTracking() {
        Radar.stopTracking()
        isTracking = false
    }
}
