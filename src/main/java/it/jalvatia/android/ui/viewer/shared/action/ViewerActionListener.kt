package it.jalvatia.android.ui.viewer.shared.action

import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * Actions of the landing activity's UI reported to the shared view model.
 */
interface ViewerActionListener {
    /** The viewer session ends towards [impressionIdentifier] (e.g. retailer details). */
    fun setViewerSessionExit(impressionIdentifier: ImpressionIdentifier)
}
