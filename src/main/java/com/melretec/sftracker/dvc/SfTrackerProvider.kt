package com.melretec.sftracker.dvc

/**
 * The name some callers use for [SFTrackerProvider].
 */
internal typealias SfTrackerProvider = SFTrackerProvider
