package com.melretec.sftracker.dvc.dcapplication

/**
 * Whether Google Play services can be used on the device.
 */
enum class PlayServicesStatus {
    PLAYSERVICES_AVAILABLE,
    PLAYSERVICES_USER_ACTION_REQUIRED,
    PLAYSERVICES_UNAVAILABLE
}
