package com.melretec.sftracker.dvc.userpermission

import com.melretec.core.Country
import com.melretec.sftracker.base.event.Event

/**
 * The user picked a country in the country step.
 */
data class UserPermissionSelectedEvent(val country: Country) : Event

/**
 * The user confirmed the country step; the country confirmed, when known.
 */
data class UserPermissionCountryEvent(val country: Country?) : Event
