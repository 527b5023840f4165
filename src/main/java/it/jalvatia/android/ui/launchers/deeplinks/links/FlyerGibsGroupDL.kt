/*
 * Opens the flyer gibs screen for the group id in segment 1, passing the id, the tracking source
 * and basic options to FlyerGibsActivityBuilder and forwarding the built intent as a success.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.ui.flyergibs.FlyerGibsActivityBuilder
import it.jalvatia.android.utils.ext.tryToGetInt

/**
 * Format: _screens/gibsgroup/{gibsGroupId}
 */
class FlyerGibsGroupDL(
        context: Context,
        pushSource: ImpressionIdentifier?,
        deepLinkSegments: List<String>
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    /**
     * Stays -1 when segment 1 is missing or is not a number.
     */
    private var gibsGroupId = -1

    init {
        parseSegments()
    }

    private fun parseSegments() {
        if (deepLinkSegments.size > 1) {
            gibsGroupId = deepLinkSegments[1].tryToGetInt(-1)
            // For example, ["_screens/gibsgroup","5"] is valid with id 5, while
            // ["_screens/gibsgroup","0"] and a one-segment link are invalid.
            isDeepLinkValid = gibsGroupId > 0
        } else isDeepLinkValid = false
    }

    /**
     * Launching never reports failure; the id check is left to isValid.
     */
    override fun launchDeeplink() {
        onCorrectResult(FlyerGibsActivityBuilder()
                .with(context)
                .from(source)
                .resource(gibsGroupId)
                .basicOptions()
                .build()
                .intent())
    }

    override fun isValid() = isDeepLinkValid

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf("_screens/gibsgroup")
    }
}
