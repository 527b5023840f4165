package it.jalvatia.android.ui

import it.jalvatia.android.DCApplication

/**
 * Texts the side drawer shares.
 */
object DrawerUtils {

    /**
     * The invitation followed by the app's store page.
     */
    fun generateMessageForInviteFriend(message: String): String =
        "$message\nhttps://play.google.com/store/apps/details?id=${DCApplication.getAppContext().packageName}"
}
