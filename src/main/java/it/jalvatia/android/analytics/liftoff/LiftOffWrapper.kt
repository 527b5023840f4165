package it.jalvatia.android.analytics.liftoff

import android.app.Application

/**
 * The LiftOff (Vungle) SDK calls LiftOffProxy makes.
 */
interface LiftOffWrapper {
    fun initialize(applicationContext: Application, appId: String)
    fun onProfilingGranted()
    fun onProfilingDenied()
}
