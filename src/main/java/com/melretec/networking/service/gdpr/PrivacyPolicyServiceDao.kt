/*
 * The privacy policy query, with a proxy that passes each call to whatever dao holds at call time,
 * which callers may reassign.
 */
package com.melretec.networking.service.gdpr

import com.melretec.networking.service.gdpr.response.PrivacyPolicyDTO

interface PrivacyPolicyServiceDao {
    suspend fun getPrivacyPolicy(): Result<PrivacyPolicyDTO>
}

class PrivacyPolicyServiceDaoProxy(
    var dao: PrivacyPolicyServiceDao
) : PrivacyPolicyServiceDao {

    override suspend fun getPrivacyPolicy() = dao.getPrivacyPolicy()
}
