package it.jalvatia.android.ui.drawer.push.contract

/**
 * What the push features offer to the rest of the app.
 */
interface PushContract {

    /**
     * Whether the shopping alerts (pushes about the user's categories) are turned on remotely.
     */
    fun isShoppingAlertEnabled(): Boolean
}
