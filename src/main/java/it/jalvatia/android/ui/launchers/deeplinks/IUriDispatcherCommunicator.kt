package it.jalvatia.android.ui.launchers.deeplinks

import android.content.Intent

/**
 * Implemented by the screen a deep link is dispatched from; the link reports its result here.
 */
interface IUriDispatcherCommunicator {
    /**
     * The link is resolved: [intent] opens its screen, or is null when it has nothing to open.
     */
    fun onValidDeepLink(intent: Intent?)

    /**
     * The link can't be opened; [message] is shown to the user when not null.
     */
    fun onBrokenDeepLink(message: String?)
}
