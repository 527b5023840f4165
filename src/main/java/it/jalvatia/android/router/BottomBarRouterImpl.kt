package it.jalvatia.android.router

import com.melretec.common.router.BottomBarRouter
import com.melretec.core.OpenTab
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R

/**
 * Switches tabs through [openTab], the screen hosting the bottom bar; does nothing when the
 * context is not such a screen.
 */
class BottomBarRouterImpl(private val openTab: OpenTab?) : BottomBarRouter {

    override fun openTab(tab: BottomBarRouter.BottomBarTabType, source: ImpressionIdentifier) {
        val tabId = when (tab) {
            BottomBarRouter.BottomBarTabType.SHOPPING_LIST -> R.id.bottom_bar_shoppinglist
            BottomBarRouter.BottomBarTabType.PREFERRED_RETAILERS -> R.id.bottom_bar_preferred_retailers
            BottomBarRouter.BottomBarTabType.CATEGORY -> R.id.bottom_bar_categories
        }
        openTab?.openTab(tabId, source)
    }
}
