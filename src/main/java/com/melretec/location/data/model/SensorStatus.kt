/*
 * Location sensor states, each mapped to the string held in status.
 */
package com.melretec.location.data.model

enum class SensorStatus(internal val status: String) {
    OFF("off"),
    GPS("gps"),
    WIFI("wifi"),
    ALL("gps+wifi")
}
