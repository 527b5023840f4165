/*
 * Builds one memo push covering one or more shopping list items, with texts from resourcesWrapper.
 * A single item gets its own picture, its retailer's name and its id as external id. Several items
 * get quantity texts that use the first retailer name, no picture, and their ids joined by ";".
 * The same joined ids also produce the notification id, and getIntent passes an item only when
 * there is exactly one.
 */
package it.jalvatia.android.ui.launchers.pushes.pushbehaviors.shoppinglistitem

import android.content.Intent

import com.melretec.sftracker.base.event.Event

import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.launchers.pushes.ResourcesWrapper
import it.jalvatia.android.ui.launchers.pushes.ResourcesWrapperImpl
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.PushBehaviour
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.PushIntentCreator
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushExtras
import it.jalvatia.dataaccess.entity.push.PushStatus
import it.jalvatia.dataaccess.entity.push.PushType
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType

import java.util.Date

class ShoppingListItemPushBehaviour(
        private val shoppingListItemsForPush: List<ShoppingListItemForPush>,
        private val retailerList: List<String>,
        private val pushIntentCreator: PushIntentCreator,
        private val notificationDate: Date,
        private val countryCode: String,
        private val resourcesWrapper: ResourcesWrapper = ResourcesWrapperImpl(),
        private val retailersRepository: RetailersRepository = RetailersRepository.get(),
        private val imageStoreHelperWrapper: ImageStoreHelperWrapper = ImageStoreHelperWrapperImpl(),
) : PushBehaviour {

    private fun buildMemoPush(title: String?, message: String?, itemId: String, bigPictureUrl: String?) = Push(
            provider = PushType.MEMO,
            title = title,
            message = message,
            attachmentURL = bigPictureUrl,
            extraType = PushExtras.PushExtrasShoppingListItem(itemId = itemId),
            countryIso = countryCode,
            status = PushStatus.NEW,
            date = notificationDate,
            externalId = itemId
    )

    /**
     * Ids are joined in list order, so ids 4 and 7 give "4;7". A missing item shows up as "null",
     * and an empty list gives "".
     */
    private fun joinItemIds(items: List<ShoppingListItemForPush>) = items.map {
        it.shoppingListItem?.id
    }.joinToString(";")

    override fun buildPushModel(): Push {
        val retailerNamesSize = retailerList.size
        val nItems = shoppingListItemsForPush.size

        // Only exactly one item gets the detailed push. An empty list falls through to the
        // quantity texts with count 0, but isValid rejects that list.
        if (nItems == 1) {
            val item = shoppingListItemsForPush[0]
            // A missing item gets id -1, which then becomes the external id "-1".
            val itemId = item.shoppingListItem?.id ?: -1L
            val itemType = item.shoppingListItem?.itemType
            // Screenshots are stored locally, other items carry a remote image url
            val pictureUrl = if (itemType == ShoppingListItemType.SCREENSHOT) {
                // The local image path is keyed by the item id string, for example "-1" when the
                // item is missing.
                imageStoreHelperWrapper.getImagePathString(itemId.toString())
            } else {
                item.shoppingListItem?.imageUrl
            }

            val title = resourcesWrapper.getMemoExpiringTitle()

            // The name may be null if no retailer has this id. The message receives it along with
            // the total retailer count.
            val retailer = retailersRepository.getRetailerById(item.retailerId)

            val message = resourcesWrapper.getMemoExpiringMessage(
                    retailerNamesSize,
                    retailer?.name
            )

            return buildMemoPush(title, message, itemId.toString(), pictureUrl)
        }

        val title = resourcesWrapper.getQuantityMemoExpiringTitle(
                retailerNamesSize,
                nItems
        )

        val message = resourcesWrapper.getQuantityMemoExpiringMessage(
                retailerNamesSize,
                nItems,
                retailerList.getOrNull(0).orEmpty()
        )

        // The joined ids go into both the extras and the external id.
        return buildMemoPush(title, message, joinItemIds(shoppingListItemsForPush), null)
    }

    override suspend fun getIntent(pushId: Long) = pushIntentCreator.buildShoppingListItemIntent(
            pushId,
            if (shoppingListItemsForPush.size == 1) shoppingListItemsForPush[0] else null
    )

    /**
     * From the ids of the push's items: a push about the same items replaces the previous one.
     */
    override fun getNotificationId() = joinItemIds(shoppingListItemsForPush).hashCode()

    override fun getNotificationShownEvent(): Event? = null

    /**
     * Builds from this list always succeed, but an empty list produces a push with count 0 and an
     * empty id string.
     */
    override fun isValid() = shoppingListItemsForPush.isNotEmpty()
}
