package com.melretec.location.country.resources

/**
 * The LiftOff (Vungle) settings of the current country.
 */
interface LiftOffResource {
    val liftOffAppId: String?
}
