/*
 * Handles settings deep links that lead to the location settings screen. Init resolves a setting
 * name from the segments, and the link counts as valid whenever a name was found. At launch, only
 * the name location opens a screen; any other name fails with an error.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.ui.drawer.location.settingslocation.SettingsLocationActivityBuilder

class OpenLocationDL(
    context: Context,
    pushSource: ImpressionIdentifier?,
    deepLinkSegments: List<String>
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    private var settingName = ""

    init {
        resolveSettingName()
    }

    private fun resolveSettingName() {
        if (deepLinkSegments.isEmpty()) {
            isDeepLinkValid = false
            return
        }
        // The _screens/location action implies the location setting directly. Otherwise segment 1
        // supplies the name, so settings/location and _screens/location reach the same screen.
        if (deepLinkSegments[0] == ACTION_NAMES[1]) {
            settingName = "location"
        }
        if (settingName.isEmpty() && deepLinkSegments.size > 1) {
            settingName = deepLinkSegments[1]
        }
        isDeepLinkValid = settingName.isNotEmpty()
    }

    private fun openSetting(settingName: String) {
        if ("location" == settingName) {
            val intent = SettingsLocationActivityBuilder()
                .with(context)
                .from(source)
                .build()
                .intent()
            onCorrectResult(intent)
        } else {
            // A link that passed validation with another name, such as settings/wifi, ends here.
            onFailureResult(true)
        }
    }

    override fun isValid(): Boolean = isDeepLinkValid

    override fun launchDeeplink() {
        openSetting(settingName)
    }

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf("settings", "_screens/location")

        const val SETTING_SEGMENTS_MAX_SIZE = 2
    }
}
