/*
 * Sources of a position, each with a numeric id, label and short code.
 */
package com.melretec.location.data.model

enum class LocationType(val id: Int, val type: String, val splunkValue: String) {
    UNKNOWN(0, "Unknown", "-"),
    DEFAULT(1, "Backoff", "b"),
    MANUAL(2, "User", "u"),
    GPS(3, "Retrieved", "r")
}
