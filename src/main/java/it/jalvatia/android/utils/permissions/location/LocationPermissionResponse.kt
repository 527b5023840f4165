package it.jalvatia.android.utils.permissions.location

/**
 * The user's answer to a location permission request, as the coroutine screens name it.
 */
typealias LocationPermissionResponse = ResponsePermissionLocationType
