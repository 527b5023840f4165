package it.jalvatia.android.ui.webflyer.domain

import com.google.gson.Gson
import com.melretec.common.remoteconfig.RemoteConfigManager
import it.jalvatia.android.ui.webflyer.data.NextBrochureABTestData

/**
 * The next brochure A/B test the user is in, from remote config; null when there is none or the
 * value is malformed.
 */
class GetNextBrochureABTestValueUseCase(
    private val remoteConfigManager: RemoteConfigManager,
) {
    fun get(): NextBrochureABTestData? = try {
        remoteConfigManager.getString(NEXT_BROCHURE_AB_TEST)
            .takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, NextBrochureABTestData::class.java) }
    } catch (e: Exception) {
        null
    }

    private companion object {
        const val NEXT_BROCHURE_AB_TEST = "next_brochure_ab_test"
    }
}
