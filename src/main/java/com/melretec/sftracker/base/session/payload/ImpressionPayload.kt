package com.melretec.sftracker.base.session.payload

/**
 * The data a session collects for its impression event.
 */
interface ImpressionPayload {
    /**
     * The payload of sessions whose impression carries only origin and exit.
     */
    object Empty : ImpressionPayload
}
