package it.jalvatia.android.analytics.applovin

import android.app.Application

/**
 * The AppLovin SDK calls AppLovinProxy makes.
 */
interface AppLovinWrapper {
    fun initialize(applicationContext: Application)
    fun onProfilingGranted(applicationContext: Application, muid: String)
    fun onProfilingDenied(applicationContext: Application, clientId: String)
}
