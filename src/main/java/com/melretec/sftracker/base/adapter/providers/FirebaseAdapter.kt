/*
 * Declares the Firebase adapter: one call logs a named event with string parameters.
 */
package com.melretec.sftracker.base.adapter.providers

import com.melretec.sftracker.base.adapter.SdkAdapter

/**
 * Logs Firebase Analytics events.
 */
interface FirebaseAdapter : SdkAdapter {
    fun logEvent(name: String, params: Map<String, String>)
}
