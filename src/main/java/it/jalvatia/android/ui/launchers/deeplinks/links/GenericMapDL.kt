/*
 * Opens the map screen, tagged with the link's source. Segments are not parsed here, so validity
 * is whatever isDeepLinkValid already holds from the base class.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.ui.map.MapActivityBuilder
import kotlinx.coroutines.ExperimentalCoroutinesApi

class GenericMapDL(
    context: Context,
    pushSource: ImpressionIdentifier?,
    deepLinkSegments: List<String>
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    override fun isValid(): Boolean = isDeepLinkValid

    @ExperimentalCoroutinesApi
    override fun launchDeeplink() {
        val mapIntent = MapActivityBuilder()
            .with(context)
            .from(
                source
            )
            .build()
            .intent()
        onCorrectResult(mapIntent)
    }

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf("_screens/map")
    }
}
