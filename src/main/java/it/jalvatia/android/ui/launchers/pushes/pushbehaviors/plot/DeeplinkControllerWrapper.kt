package it.jalvatia.android.ui.launchers.pushes.pushbehaviors.plot

import android.content.Context
import android.net.Uri
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import it.jalvatia.android.ui.launchers.deeplinks.DeepLinkController
import it.jalvatia.android.ui.launchers.deeplinks.IDCDeepLink
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/**
 * Lets a push check its deep link through [DeepLinkController] without opening it.
 */
class DeeplinkControllerWrapper(
    private val context: Context,
    private val sfTracker: SFTracker,
) {

    /**
     * The link [deeplink] resolves to, null when no link matches it.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    fun handleDeepLink(deeplink: String, pushSource: ImpressionIdentifier, pushId: Long): IDCDeepLink? =
        DeepLinkController.handleDeepLink(Uri.parse(deeplink), pushSource, null, context, sfTracker, pushId)
}
