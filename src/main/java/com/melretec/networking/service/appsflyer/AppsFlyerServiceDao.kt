package com.melretec.networking.service.appsflyer

interface AppsFlyerServiceDao {
    /**
     * Calls a OneLink retargeting [url], built by the caller with its parameters.
     */
    suspend fun oneLinkRetargeting(url: String): Result<Unit>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class AppsFlyerServiceDaoProxy(
    var dao: AppsFlyerServiceDao
) : AppsFlyerServiceDao {

    override suspend fun oneLinkRetargeting(url: String) = dao.oneLinkRetargeting(url)
}
