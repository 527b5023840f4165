package it.jalvatia.android.ui.splashsequantial

import android.content.Context
import android.content.Intent
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.IntentCreatorWhenPushTapped
import it.jalvatia.android.ui.mainscreen.MainActivity
import it.jalvatia.dataaccess.DataAccess
import it.jalvatia.dataaccess.entity.push.PushStatus

/**
 * Reads the tapped push from the splash intent: its id ([SplashSequentialActivity.EXTRA_PUSH_ID])
 * and its deep link ([SplashSequentialActivity.EXTRA_PUSH_DEEP_LINK]). A push without a deep link
 * opens the main screen with the extras it came with, and is seen now (with a deep link, the
 * dispatcher marks it).
 */
class PushIntentProviderImpl(
    private val context: Context,
    private val intent: Intent,
    private val intentCreator: IntentCreatorWhenPushTapped
) : PushIntentProvider {

    override suspend fun createPushIntent(): Result<Intent> = runCatching {
        val pushId = intent.getLongExtra(SplashSequentialActivity.EXTRA_PUSH_ID, -1)
        val deepLink = intent.getStringExtra(SplashSequentialActivity.EXTRA_PUSH_DEEP_LINK)
        if (deepLink.isNullOrEmpty()) {
            if (pushId > 0) DataAccess.db.pushDao().updateStatusFrom(pushId, PushStatus.NEW, PushStatus.SEEN)
            return@runCatching Intent(context, MainActivity::class.java).putExtras(intent)
        }
        intentCreator.buildLocalyticsIntent(pushId, deepLink, intent.extras?.let { extras ->
            extras.keySet().mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()
        })
    }
}
