package com.melretec.networking.service.splunk

import com.melretec.networking.service.splunk.requests.SplunkRequest

/**
 * Sends logs to Splunk. Every call returns a failure instead of throwing.
 */
interface SplunkServiceDao {

    /**
     * Logs a flyer view. With an empty [clientID] the user agent carries the mobile user id, and
     * without one nothing is sent.
     */
    suspend fun sendFlyerView(splunkRequest: SplunkRequest, clientID: String): Result<Unit>

    suspend fun sendPrivacyPolicy(splunkRequest: SplunkRequest): Result<Unit>
}
