/*
 * Splash outcomes: the main screen, a deep link with an optional identifier and campaign id, or a
 * push intent in a Result that may hold a failure.
 */
package it.jalvatia.android.ui.splashsequantial

import android.content.Intent
import android.net.Uri

import com.melretec.core.sftracker.ImpressionIdentifier

sealed class StatusFinish {
    object Main : StatusFinish()
    data class DeepLink(val uri: Uri, val pushSource: ImpressionIdentifier?, val pushCampaignId: String?) : StatusFinish()
    data class Push(val pushIntentResult: Result<Intent>) : StatusFinish()
}
