/*
 * Decides where the splash sequence ends, using only values fixed at construction: a push takes
 * priority, then a deep link that passes the injected validity check, otherwise the main screen.
 */
package it.jalvatia.android.ui.splashsequantial

import android.net.Uri

import com.melretec.sftracker.dvc.session.identifiers.PushProximityIdf

import it.jalvatia.android.data.remote.UriHelper

class SplashSequentialFinishProviderImpl(
    private val hasPush: Boolean = false,
    private val hasDeepLink: Uri? = null,
    private val pushSource: String? = null,
    private val pushCampaignId: String? = null,
    private val isValidUri: (Uri) -> Boolean = { deeplink -> UriHelper.validateUri(deeplink) },
    private val pushIntentProvider: PushIntentProvider
) : SplashSequentialFinishProvider {

    override suspend fun getStatusFinish(): StatusFinish {
        return when{
            // When hasPush is true, any deep link is ignored and the push intent result is
            // returned as produced.
            hasPush -> {
                val open = pushIntentProvider.createPushIntent()
                StatusFinish.Push(open)
            }
            else -> {
                val uri = hasDeepLink
                if (uri != null && isValidUri(uri)) {
                    // Only the exact, case-sensitive source "engage" attaches PushProximityIdf;
                    // any other or null source leaves it null, while the campaign id passes
                    // through unchanged.
                    val idf = if (pushSource == "engage") PushProximityIdf else null
                    return StatusFinish.DeepLink(uri, idf,pushCampaignId)
                } else {
                    return StatusFinish.Main
                }
            }
        }
    }

    companion object
}
