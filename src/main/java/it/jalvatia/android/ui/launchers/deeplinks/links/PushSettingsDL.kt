/*
 * Opens the push settings screen, marked as external and tagged with the link's source. Any
 * non-empty segment list counts as valid, since no segment value is read.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.ui.drawer.push.settings.PushSettingsActivityBuilder

class PushSettingsDL(
    context: Context,
    pushSource: ImpressionIdentifier?,
    deepLinkSegments: List<String>
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    init {
        parseSegments()
    }

    override fun isValid(): Boolean = isDeepLinkValid

    override fun launchDeeplink() {
        onCorrectResult(
            PushSettingsActivityBuilder()
                .with(context)
                .from(source)
                .external()
                .build()
                .intent()
        )
    }

    private fun parseSegments() {
        isDeepLinkValid = deepLinkSegments.isNotEmpty()
    }

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf("_screens/alertsettings")
    }
}
