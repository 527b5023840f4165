package it.jalvatia.android.ui.search.activity

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * Opens the search screen through SearchActivityBuilder, tagged with the caller as origin.
 */
class SearchActivityLauncher {
    private var context: Context? = null
    private var origin: ImpressionIdentifier? = null
    private var builder: SearchActivityBuilder? = null

    fun withContext(context: Context): SearchActivityLauncher = apply { this.context = context }

    fun withOrigin(origin: ImpressionIdentifier): SearchActivityLauncher = apply { this.origin = origin }

    fun build(): SearchActivityLauncher = apply {
        val searchBuilder = SearchActivityBuilder()
            .with(requireNotNull(context) { "withContext must be called before build" })
        origin?.let { searchBuilder.from(it) }
        builder = searchBuilder.build()
    }

    fun start() {
        requireNotNull(builder) { "build must be called before start" }.start()
    }
}
