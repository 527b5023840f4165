package com.melretec.networking.service.gdpr.response

import com.google.gson.annotations.SerializedName

/**
 * The privacy policy in force for the country.
 */
data class PrivacyPolicyDTO(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("version")
    var version: String? = null,
    @SerializedName("url")
    var url: String? = null
)

/**
 * Matches a JSON object whose "PrivacyPolicy" key holds the policy.
 */
data class PrivacyPolicyWrapper(
    @SerializedName("PrivacyPolicy")
    var privacyPolicy: PrivacyPolicyDTO
)
