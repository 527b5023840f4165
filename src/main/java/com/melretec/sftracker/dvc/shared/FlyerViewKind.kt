package com.melretec.sftracker.dvc.shared

/**
 * Kind of flyer view.
 *
 * @property splunkValue short representation of [FlyerViewKind] to be sent to Splunk.
 */
enum class FlyerViewKind(internal val splunkValue: String) {
    /**
     * These short codes are what Splunk receives, so renaming them changes the reported values.
     */
    START("s"), MIDDLE("m"), END("e")
}
