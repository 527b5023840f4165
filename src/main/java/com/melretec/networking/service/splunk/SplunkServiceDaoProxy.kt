/*
 * Forwards both Splunk calls to the current dao. Because dao is a var, it can be swapped at
 * runtime, and later calls go to the new delegate.
 */
package com.melretec.networking.service.splunk

import com.melretec.networking.service.splunk.requests.SplunkRequest

class SplunkServiceDaoProxy(
    var dao: SplunkServiceDao
) : SplunkServiceDao {

    override suspend fun sendFlyerView(
        splunkRequest: SplunkRequest,
        clientID: String
    ): Result<Unit> = dao.sendFlyerView(splunkRequest, clientID)

    override suspend fun sendPrivacyPolicy(splunkRequest: SplunkRequest): Result<Unit> =
        dao.sendPrivacyPolicy(splunkRequest)
}
