package com.melmerio.sdk.model

import sdk.impl.core.data.remote.dto.DeviceNetworkInfoDto

/**
 * The device's network as the SDK's backend knows it: the network id and the installations of the
 * network's apps that are active on the device.
 */
data class DeviceNetworkInfo(val networkId: String?, val activeInstallList: List<String>) {
    companion object {
        fun fromDto(dto: DeviceNetworkInfoDto): DeviceNetworkInfo =
            DeviceNetworkInfo(dto.networkId, dto.activeInstallList.orEmpty())
    }
}
