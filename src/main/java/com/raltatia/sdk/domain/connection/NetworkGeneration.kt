/*
 * Enumerates cellular generations plus IWLAN and UNKNOWN; the empty companion permits companion
 * extensions.
 */
package com.raltatia.sdk.domain.connection

enum class NetworkGeneration {
    TWO_G,
    THREE_G,
    FOUR_G,
    FIVE_G,
    IWLAN,
    UNKNOWN;

    companion object
}
