/*
 * Turns an _actions/call deep link into a call intent. Init takes the phone number from segment 1
 * and cleans it, and the link is valid only if some characters remain after cleaning.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.utils.intent.ImplicitIntent

class PlaceCallDL(
    context: Context,
    pushSource: ImpressionIdentifier?,
    deepLinkSegments: List<String>
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    private var phoneNumber = ""

    init {
        parseSegments()
    }

    private fun callNumber(phoneNumber: String?) {
        phoneNumber?.let {
            val intent = ImplicitIntent.callIntent(context, phoneNumber)
            onCorrectResult(intent)
        } ?: onFailureResult(true)
    }

    private fun parseSegments() {
        if (deepLinkSegments.isEmpty()) {
            isDeepLinkValid = false
            return
        }
        if (deepLinkSegments[0] == ACTION_NAMES[0] && deepLinkSegments.size > 1) {
            deepLinkSegments.getOrNull(1)?.let { value ->
                phoneNumber = value.replace("[^\\d+]".toRegex(), "")
            }
        }
        isDeepLinkValid = phoneNumber.isNotEmpty()
    }

    override fun isValid(): Boolean = isDeepLinkValid

    override fun launchDeeplink() {
        callNumber(phoneNumber)
    }

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf("_actions/call")
    }
}
