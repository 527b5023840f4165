/*
 * Declares the AdWords adapter contract: turning automated usage reporting on or off, and sending
 * remarketing and conversion reports, each keyed by a conversion id, with the configured id in
 * configurations.
 */
package com.melretec.sftracker.base.adapter.providers

import com.melretec.sftracker.base.adapter.SdkAdapter

/**
 * AdWords conversion and remarketing reports.
 */
interface AdWordsAdapter : SdkAdapter {
    val configurations: AdWordsConfigs

    fun disableAutomatedUsageReporting(conversionId: String)

    fun enableAutomatedUsageReporting(conversionId: String)

    fun reportRemarketingWithConversionId(conversionId: String, parameters: Map<String, Any>)

    fun reportWithConversionId(conversionId: String, label: String, value: String, isRepeatable: Boolean)
}

/**
 * Holds the conversion id the adapter is configured with.
 */
interface AdWordsConfigs {
    val conversionId: String
}
