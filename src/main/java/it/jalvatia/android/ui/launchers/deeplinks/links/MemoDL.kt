/*
 * Opens the main screen on the shopping list bottom tab, tagged with the link's source. Nothing
 * here parses segments, so validity is whatever isDeepLinkValid already holds from the base class.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.ui.mainscreen.MainActivityBuilder

class MemoDL(
    context: Context,
    pushSource: ImpressionIdentifier?,
    deepLinkSegments: List<String>
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    override fun isValid(): Boolean = isDeepLinkValid

    override fun launchDeeplink() {
        val mainActivityIntent = MainActivityBuilder()
            .with(context)
            .showTab(R.id.bottom_bar_shoppinglist)
            .from(
                source
            )
            .build()
            .intent()
        onCorrectResult(mainActivityIntent)
    }

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf("_screens/memo")
    }
}
