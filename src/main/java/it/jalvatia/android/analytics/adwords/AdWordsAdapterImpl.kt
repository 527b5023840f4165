/*
 * Adapts the AdWordsAdapter interface to the Google conversion-tracking reporters. Each method
 * passes its arguments, together with the stored Application, to the matching static reporter call
 * and then writes an info log describing the event. The conversion id in configurations comes from
 * the injected provider. Besides the Application and that provider the class keeps no state, so
 * its methods can be called in any order.
 */
package it.jalvatia.android.analytics.adwords

import android.app.Application

import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter
import com.google.ads.conversiontracking.AdWordsConversionReporter
import com.google.ads.conversiontracking.AdWordsRemarketingReporter
import com.melretec.sftracker.base.adapter.providers.AdWordsAdapter
import com.melretec.sftracker.base.adapter.providers.AdWordsConfigs

import timber.log.Timber

class AdWordsAdapterImpl @JvmOverloads constructor(
    private val application: Application,
    conversionIdProvider: () -> String = { "" }
) : AdWordsAdapter {
    override val configurations: AdWordsConfigs = object : AdWordsConfigs {
        // This is a getter, not a stored value, so the provider runs on every read and a changed
        // id is seen without rebuilding the adapter.
        override val conversionId: String
            get() = conversionIdProvider()
    }

    override fun disableAutomatedUsageReporting(conversionId: String) {
        AdWordsAutomatedUsageReporter.disableAutomatedUsageReporting(application, conversionId)

        // The log follows the reporter call, so it is written only if that call returns without
        // throwing.
        Timber.i(
            """
            EVENT NAME: disableAutomatedUsageReporting
            CONVERSION ID: $conversionId
            """.trimIndent()
        )
    }

    override fun enableAutomatedUsageReporting(conversionId: String) {
        AdWordsAutomatedUsageReporter.enableAutomatedUsageReporting(application, conversionId)

        Timber.i(
            """
            EVENT NAME: enableAutomatedUsageReporting
            CONVERSION ID: $conversionId
            """.trimIndent()
        )
    }

    override fun reportRemarketingWithConversionId(conversionId: String, parameters: Map<String, Any>) {
        AdWordsRemarketingReporter.reportWithConversionId(application, conversionId, parameters)

        Timber.i(
            """
            EVENT NAME: reportRemarketingWithConversionId
            CONVERSION ID: $conversionId
            PARAMETERS: $parameters
            """.trimIndent()
        )
    }

    override fun reportWithConversionId(conversionId: String, label: String, value: String, isRepeatable: Boolean) {
        AdWordsConversionReporter.reportWithConversionId(application, conversionId, label, value, isRepeatable)

        Timber.i(
            """
            EVENT NAME: reportWithConversionId
            CONVERSION ID: $conversionId
            LABEL: $label
            VALUE: $value
            IS_REPEATABLE: $isRepeatable
            """.trimIndent()
        )
    }
}
