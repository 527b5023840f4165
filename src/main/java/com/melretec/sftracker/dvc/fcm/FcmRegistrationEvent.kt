/*
 * Holds the tracking event that carries an FCM registration token.
 */
package com.melretec.sftracker.dvc.fcm

import com.melretec.sftracker.base.event.Event

sealed class FcmRegistrationEvent {
    data class SendToken(val token: String) : Event
}
