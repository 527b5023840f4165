package it.jalvatia.android.ui.splashsequantial

import android.content.Context
import android.content.Intent
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.IntentCreatorWhenPushTapped

/**
 * Reads the tapped push from the splash intent: its id ([SplashSequentialActivity.EXTRA_PUSH_ID])
 * and its deep link ([SplashSequentialActivity.EXTRA_PUSH_DEEP_LINK]).
 */
class PushIntentProviderImpl(
    private val context: Context,
    private val intent: Intent,
    private val intentCreator: IntentCreatorWhenPushTapped
) : PushIntentProvider {

    override suspend fun createPushIntent(): Result<Intent> = runCatching {
        val pushId = intent.getLongExtra(SplashSequentialActivity.EXTRA_PUSH_ID, -1)
        val deepLink = intent.getStringExtra(SplashSequentialActivity.EXTRA_PUSH_DEEP_LINK)
        require(!deepLink.isNullOrEmpty()) { "Push without deep link" }
        intentCreator.buildLocalyticsIntent(pushId, deepLink, intent.extras?.let { extras ->
            extras.keySet().mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()
        })
    }
}
