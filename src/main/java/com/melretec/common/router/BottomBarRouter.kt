package com.melretec.common.router

import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * Switches the screen hosting the bottom bar to one of its tabs.
 */
interface BottomBarRouter {

    fun openTab(tab: BottomBarTabType, source: ImpressionIdentifier)

    enum class BottomBarTabType {
        SHOPPING_LIST,
        PREFERRED_RETAILERS,
        CATEGORY
    }
}
