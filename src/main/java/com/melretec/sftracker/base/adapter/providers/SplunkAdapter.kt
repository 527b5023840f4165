package com.melretec.sftracker.base.adapter.providers

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter

/**
 * Sends flyer-view logs to Splunk; each send reports its result through onCompleted.
 * [secretProvider] gives the client id the logs are signed with (empty when there is none).
 */
interface SplunkAdapter : AsyncSdkAdapter {
    val secretProvider: () -> String

    fun logFlyerEvent(params: Map<String, String>, onCompleted: ((AsyncSdkAdapter, Boolean) -> Unit)?)
}
