package it.jalvatia.android.ui.launchers.pushes.pushbehaviors

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.melretec.sftracker.dvc.session.identifiers.MemoIdf
import com.melretec.sftracker.dvc.session.identifiers.PushProximityIdf
import com.melretec.sftracker.dvc.session.identifiers.TagPushIdf
import com.melretec.common.router.WebViewRouter
import it.jalvatia.android.R
import it.jalvatia.android.ui.launchers.deeplinks.UriDispatcherActivityBuilder
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.shoppinglistitem.ShoppingListItemForPush
import it.jalvatia.android.ui.mainscreen.MainActivityBuilder
import it.jalvatia.android.ui.splashsequantial.SplashSequentialActivity
import it.jalvatia.android.viewer.contract.router.ViewerRouter

/**
 * Builds the intent opened when the user taps a push: its deep link goes through the deep link
 * dispatcher, tagged as coming from a push.
 */
class IntentCreatorWhenPushTapped(
    private val context: Context,
    private val viewerRouter: ViewerRouter,
    private val webViewRouter: WebViewRouter,
) : PushIntentCreator {

    override fun buildLocalyticsIntent(pushId: Long, deepLinkUrl: String, extras: Map<String, String>?): Intent {
        val bundle = extras?.let { map ->
            Bundle().apply { map.forEach { (key, value) -> putString(key, value) } }
        }
        return UriDispatcherActivityBuilder()
            .with(context)
            .data(Uri.parse(deepLinkUrl))
            .pushSource(TagPushIdf)
            .pushId(pushId)
            .extras(bundle)
            .build()
            .intent()
    }

    /**
     * A proximity push opens its deep link through the dispatcher; without one it opens the main
     * screen through the launcher.
     */
    override fun buildPlotIntent(pushId: Long, deeplink: String?): Intent =
        if (deeplink.isNullOrEmpty()) {
            viaLauncher(pushId, MainActivityBuilder()
                .with(context)
                .from(PushProximityIdf))
        } else {
            UriDispatcherActivityBuilder()
                .with(context)
                .data(Uri.parse(deeplink))
                .pushSource(PushProximityIdf)
                .pushId(pushId)
                .build()
                .intent()
        }

    /**
     * A push about expiring shopping list items opens the shopping list tab, for one item as for
     * several.
     */
    override fun buildShoppingListItemIntent(pushId: Long, item: ShoppingListItemForPush?): Intent =
        viaLauncher(pushId, MainActivityBuilder()
            .with(context)
            .showTab(R.id.bottom_bar_shoppinglist)
            .from(MemoIdf))

    /**
     * The launcher, told the push ([SplashSequentialActivity.EXTRA_PUSH_ID]), with the extras of
     * the main screen it opens once its checks are done.
     */
    private fun viaLauncher(pushId: Long, main: MainActivityBuilder): Intent =
        Intent(context, SplashSequentialActivity::class.java)
            .putExtras(main.build().intent())
            .putExtra(SplashSequentialActivity.EXTRA_PUSH_ID, pushId)
}
