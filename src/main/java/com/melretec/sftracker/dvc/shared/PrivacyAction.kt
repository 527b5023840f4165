package com.melretec.sftracker.dvc.shared

/**
 * Interactions that can be made with the privacy options.
 *
 * @property splunkValue value of [PrivacyAction] to be sent to Splunk.
 */
enum class PrivacyAction(internal val splunkValue: String) {
    /**
     * The user opted to select the privacy policy.
     */
    PRIVACY_POLICY("ap"),
    /**
     * The user opted to select profiling.
     */
    PROFILING("apr")
}
