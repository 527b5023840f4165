package com.melretec.core

import androidx.annotation.IdRes
import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * A screen hosting the bottom bar, which can switch to one of its tabs.
 */
interface OpenTab {

    /**
     * Selects the tab with the given bottom bar item id, recording [source] as what opened it.
     */
    fun openTab(@IdRes tabId: Int, source: ImpressionIdentifier)
}
