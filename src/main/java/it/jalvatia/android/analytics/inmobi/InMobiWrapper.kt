package it.jalvatia.android.analytics.inmobi

import android.app.Application

/**
 * The InMobi SDK calls InMobiProxy makes.
 */
interface InMobiWrapper {
    fun initialize(applicationContext: Application)
    fun onProfilingGranted(applicationContext: Application)
    fun onProfilingDenied(applicationContext: Application)
}
