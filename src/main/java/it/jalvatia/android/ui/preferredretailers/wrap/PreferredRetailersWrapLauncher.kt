package it.jalvatia.android.ui.preferredretailers.wrap

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * Opens the preferred retailers wrap screen through WrapPreferredRetailersActivityBuilder.
 */
class PreferredRetailersWrapLauncher {
    private var context: Context? = null
    private var origin: ImpressionIdentifier? = null
    private var builder: WrapPreferredRetailersActivityBuilder? = null

    fun withContext(context: Context): PreferredRetailersWrapLauncher = apply { this.context = context }

    fun withOrigin(origin: ImpressionIdentifier): PreferredRetailersWrapLauncher = apply { this.origin = origin }

    fun build(): PreferredRetailersWrapLauncher = apply {
        val wrapBuilder = WrapPreferredRetailersActivityBuilder()
            .with(requireNotNull(context) { "withContext must be called before build" })
        origin?.let { wrapBuilder.from(it) }
        builder = wrapBuilder.build()
    }

    fun start() {
        requireNotNull(builder) { "build must be called before start" }.start()
    }
}
