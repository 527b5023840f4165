package com.melretec.sftracker.dvc

/**
 * The parameters about the user's position (coordinates, location mode, ...) that go with every
 * StreamFully event. Read at each send, so they follow the current position.
 */
interface PositionInfoProvider {
    fun getPositionInfo(): Map<String, String>
}

/**
 * The parameters about the user (user id, country, ...) that go with every StreamFully event.
 */
interface UserInfoProvider {
    fun getUserInfo(): Map<String, String>
}

/**
 * The parameters about the device and app (OS, app version, ...) that go with every StreamFully
 * event.
 */
interface DeviceInfoProvider {
    fun getDeviceInfo(): Map<String, String>
}
