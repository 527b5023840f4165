package it.jalvatia.android.data.model.flyerinsert

/**
 * What a tap on an insert's button does.
 */
sealed class FlyerInsertClickAction {
    data class OpenDeeplink(val deeplink: String) : FlyerInsertClickAction()

    /**
     * target is the backend's link target (e.g. in-app or external browser), passed on as given.
     */
    data class OpenLink(val url: String, val target: String?) : FlyerInsertClickAction()
}
