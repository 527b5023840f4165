package it.jalvatia.android.ui.launchers.pushes.pushbehaviors

import android.content.Intent
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.shoppinglistitem.ShoppingListItemForPush

/**
 * Builds the intents that the push behaviours open when their push is tapped.
 */
interface PushIntentCreator {

    fun buildLocalyticsIntent(pushId: Long, deepLinkUrl: String, extras: Map<String, String>?): Intent

    /**
     * Opens [deeplink] when given, the app's main screen otherwise.
     */
    fun buildPlotIntent(pushId: Long, deeplink: String? = null): Intent

    /**
     * [item] is the single expiring item of the push, null when the push is about several items.
     */
    fun buildShoppingListItemIntent(pushId: Long, item: ShoppingListItemForPush?): Intent
}
