package com.melretec.sftracker.dvc.adapter

import com.melretec.sftracker.base.adapter.SdkAdapter

/**
 * Facebook app events; [constants] names the standard Facebook events and parameters.
 */
interface FacebookAdapter : SdkAdapter {
    val constants: FacebookConstants

    fun logEvent(eventName: String, params: Map<String, String> = emptyMap())
}

interface FacebookConstants {
    val EVENT_NAME_SEARCHED: String
    val EVENT_PARAM_CONTENT: String
    val EVENT_PARAM_CONTENT_ID: String
    val EVENT_PARAM_CONTENT_TYPE: String
}
