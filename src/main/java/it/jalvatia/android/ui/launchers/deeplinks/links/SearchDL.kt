/*
 * Opens the search screen for a search link. Launching makes no checks of its own: it builds an
 * intent for the search activity, tagged with this link's source, and hands it to onCorrectResult,
 * so validity rests on isDeepLinkValid alone.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context

import com.melretec.core.sftracker.ImpressionIdentifier

import it.jalvatia.android.ui.search.activity.SearchActivityBuilder

import kotlin.jvm.JvmField

/**
 * Handle the Search screen dynamic links.
 */
class SearchDL(context: Context, pushSource: ImpressionIdentifier?, deepLinkSegments: List<String>) :
    BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf("_screens/search")
    }

    /**
     * {@inheritDoc}
     */
    override fun launchDeeplink() {
        onCorrectResult(SearchActivityBuilder().with(context).from(source).build().intent())
    }

    /**
     * {@inheritDoc}
     */
    override fun isValid(): Boolean = isDeepLinkValid
}
