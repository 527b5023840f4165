package com.melretec.sftracker.base.adapter.providers

import com.melretec.sftracker.base.adapter.SdkAdapter

/**
 * Sends events to StreamFully: an event type code and its string parameters.
 */
interface StreamFullyAdapter : SdkAdapter {
    fun process(eventType: String, params: Map<String, String>)
}
