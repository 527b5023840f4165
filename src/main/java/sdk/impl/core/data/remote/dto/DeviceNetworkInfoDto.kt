package sdk.impl.core.data.remote.dto

import com.google.gson.annotations.SerializedName

/** The device network info the SDK keeps, as JSON, in its preferences ("device_network_info_json"). */
data class DeviceNetworkInfoDto(
    @SerializedName("networkId") val networkId: String?,
    @SerializedName("activeInstallList") val activeInstallList: List<String>?,
)
