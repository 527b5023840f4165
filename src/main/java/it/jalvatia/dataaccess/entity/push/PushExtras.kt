package it.jalvatia.dataaccess.entity.push

/**
 * What a push opens, by the kind of push.
 */
sealed class PushExtras {
    data class PushExtrasShoppingListItem(val itemId: String) : PushExtras()
    data class PushExtrasLocalytics(val deepLinkUrl: String?) : PushExtras()
    data class PushExtrasPlot(val deeplink: String?) : PushExtras()
}
