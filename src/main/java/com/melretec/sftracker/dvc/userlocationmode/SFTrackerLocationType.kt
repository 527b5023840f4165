/*
 * Pairs each location source with the one-letter name used in event payloads.
 */
package com.melretec.sftracker.dvc.userlocationmode

enum class SFTrackerLocationType(val eventname: String) {
    DEFAULT("b"),
    MANUAL("u"),
    GPS("r"),
}
