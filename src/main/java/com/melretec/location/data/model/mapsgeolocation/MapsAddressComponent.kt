/*
 * Holds one address component: nullable long and short names plus its type strings.
 */
package com.melretec.location.data.model.mapsgeolocation

data class MapsAddressComponent(
    val longName: String?,
    val shortName: String?,
    val types: List<String>
)
