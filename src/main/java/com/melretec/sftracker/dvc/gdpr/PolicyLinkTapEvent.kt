package com.melretec.sftracker.dvc.gdpr

import com.melretec.core.Country
import com.melretec.sftracker.base.event.Event

/**
 * The user opened the privacy policy from the country step: the policy id and the country it is
 * for (null when the country code is not known).
 */
data class PrivacyPolicyTapEvent(val privacyPolicyId: String, val country: Country?) : Event

/**
 * The user opened the terms of service from the country step.
 */
data class TermsTapEvent(val privacyPolicyId: String, val country: Country?) : Event
