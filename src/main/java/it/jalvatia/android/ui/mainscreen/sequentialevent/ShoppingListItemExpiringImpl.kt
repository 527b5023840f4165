/*
 * When the memo-expiration setting is on, it loads every retailer's shopping lists and keeps those
 * whose flyer ends within the next 24 hours and whose id is not yet in the stored set. The
 * unchecked items of those lists are then sent as a single push. After the push is shown, the
 * lists' ids are added to a private SharedPreferences set, so later sessions skip them.
 */
package it.jalvatia.android.ui.mainscreen.sequentialevent

import android.content.Context
import it.jalvatia.android.DCApplication
import it.jalvatia.android.analytics.engage.showPush
import it.jalvatia.android.router.WebViewRouterImpl
import it.jalvatia.android.ui.drawer.push.settings.PushSettingsPreferenceDao
import it.jalvatia.android.ui.drawer.push.settings.PushSettingsPreferenceDaoImpl
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.IntentCreatorWhenPushTapped
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.shoppinglistitem.ShoppingListItemForPush
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.shoppinglistitem.ShoppingListItemPushBehaviour
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetAllListFromRetailerUseCase
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import kotlinx.coroutines.flow.first
import java.util.Date

/**
 * The shopping-list expiry push: at a session's start, while the user keeps the expiring alert of
 * the push settings on, the unchecked items of the lists whose flyer ends within a day are told in
 * one push. Each list is told once.
 */
class ShoppingListItemExpiringImpl(
    private val preferenceDao: PushSettingsPreferenceDao = PushSettingsPreferenceDaoImpl(),
    private val getAllLists: GetAllListFromRetailerUseCase = GetAllListFromRetailerUseCase(),
) {

    suspend fun notifyExpiringItems() {
        if (!preferenceDao.getMemoExpirationEnabled()) return
        val context = DCApplication.getAppContext()
        val now = Date()
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing set reads as empty, so on first run every list is a candidate.
        val told = prefs.getStringSet(KEY_TOLD_LISTS, null).orEmpty()
        // first takes only the flow's current value. A list is kept when its flyer's remaining
        // time falls in 0..86,400,000 ms. For example, a flyer ending in 3 hours (10,800,000 ms)
        // passes, while one that already ended (negative) or ends in 25 hours does not.
        val expiring = getAllLists().first().flatMap { retailer ->
            retailer.shoppingListsWithItem
                .filter { it.shoppingList.flyerEndDate.time - now.time in 0..EXPIRING_WITHIN_MS }
                .filter { it.shoppingList.id.toString() !in told }
                .map { retailer.shoppingListRetailer to it }
        }
        // Checked items are left out. A list whose items are all checked adds no items, but it is
        // still marked as told when other lists produce a push.
        val items = expiring.flatMap { (retailer, list) ->
            list.shoppingListItems.filterNot { it.isChecked }
                .map { ShoppingListItemForPush(it, list.shoppingList, retailer.retailerId) }
        }
        // With no items, nothing is shown or stored, so the same lists are checked again next
        // session.
        if (items.isEmpty()) return
        val pushBehaviour = ShoppingListItemPushBehaviour(
            shoppingListItemsForPush = items,
            retailerList = expiring.mapNotNull { it.first.retailerName }.distinct(),
            pushIntentCreator = IntentCreatorWhenPushTapped(
                context,
                viewerRouter = ViewerRouterImpl(context),
                webViewRouter = WebViewRouterImpl(context),
            ),
            notificationDate = now,
            countryCode = getResourceManager().isoCountry ?: "",
        )
        showPush(context, pushBehaviour)
        // Written only after showPush. The plus operator builds a new set from the old entries and
        // the new ids instead of changing the set returned by getStringSet.
        prefs.edit().putStringSet(KEY_TOLD_LISTS, told + expiring.map { it.second.shoppingList.id.toString() }).apply()
    }

    private companion object {
        const val PREFS_NAME = "shopping_list_expiring_push"
        const val KEY_TOLD_LISTS = "told_lists"
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
         */
        const val EXPIRING_WITHIN_MS = 24L * 60 * 60 * 1000
    }
}
