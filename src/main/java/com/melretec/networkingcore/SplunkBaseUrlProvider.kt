package com.melretec.networkingcore

/**
 * URLs the Splunk logs are sent to.
 */
interface SplunkBaseUrlProvider {
    /**
     * Where privacy policy logs go.
     */
    val privacyPolicyBaseUrl: String

    /**
     * Where flyer view logs go.
     */
    val loggingBaseUrl: String
}
