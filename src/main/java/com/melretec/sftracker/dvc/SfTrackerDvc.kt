package com.melretec.sftracker.dvc

import com.melretec.sftracker.base.SFTracker

/**
 * The name some callers use to get the tracker of [SFTrackerProvider].
 */
internal object SfTrackerDvc {
    fun getInstance(): SFTracker = SFTrackerProvider.get()
}
