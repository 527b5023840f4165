package it.jalvatia.android.ui.stories.utils

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.LocalyticsIdentifier
import com.melretec.sftracker.base.session.SplunkIdentifier
import com.melretec.sftracker.base.session.getLocalyticsNameOrDefault
import com.melretec.sftracker.base.session.getSplunkNameOrEmptyString

/**
 * The source of a page opened from a story: the stories source with the tracking meta info of the
 * story whose CTA was tapped. It reports the names of [source].
 */
data class StoriesIdentifier(
    val source: ImpressionIdentifier,
    val metaInfo: String
) : SplunkIdentifier, LocalyticsIdentifier {
    override val splunkName: String get() = source.getSplunkNameOrEmptyString()
    override val localyticsName: String get() = source.getLocalyticsNameOrDefault()
}

/**
 * This source carrying the story's meta info; a story without meta info keeps this source as it is.
 */
fun ImpressionIdentifier.getStoriesIdentifier(metaInfo: String?): ImpressionIdentifier =
    metaInfo?.takeIf { it.isNotEmpty() }?.let { StoriesIdentifier(this, it) } ?: this
