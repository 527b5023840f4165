package it.jalvatia.android.ui.base.fragment

import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * A screen told from where the user reached it, for the impressions it tracks.
 */
interface OriginUpdate {
    fun updateOrigin(identifier: ImpressionIdentifier)
}
