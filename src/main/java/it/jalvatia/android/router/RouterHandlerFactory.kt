/*
 * Builds a RouterHandlerImpl wired with one router per destination. Each call to get creates fresh
 * router instances from the given context.
 */
package it.jalvatia.android.router

import android.content.Context
import android.content.ContextWrapper
import com.melretec.core.OpenTab
import dagger.hilt.android.internal.managers.ViewComponentManager
import it.jalvatia.android.category.feature.router.CategoryRouterImpl
import it.jalvatia.android.location.feature.router.LocationRouterImpl
import it.jalvatia.android.retailer.feature.router.RetailerRouterImpl
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl

class RouterHandlerFactory {

    fun get(context: Context) : RouterHandler {
        // Hilt fragment contexts wrap the activity that hosts the bottom bar
        val componentManagerCtx: ContextWrapper? = context as? ViewComponentManager.FragmentContextWrapper
        // Unwraps only one level, and any other context is used as is. If the resulting context
        // does not implement OpenTab, the bottom bar router receives null.
        val bottomBarContext = componentManagerCtx?.baseContext ?: context

        // Only the bottom bar router gets the unwrapped context. The other routers keep the
        // original context, and the location router takes none.
        return RouterHandlerImpl(
            viewerRouter = ViewerRouterImpl(context),
            bottomBarRouter = BottomBarRouterImpl(bottomBarContext as? OpenTab?),
            webViewRouter = WebViewRouterImpl(context),
            categoryRouter = CategoryRouterImpl(context),
            deepLinkRouter = DeepLinkRouterImpl(context),
            cardPlusRouter = CardPlusRouterImpl(context),
            retailerRouter = RetailerRouterImpl(context),
            locationRouter = LocationRouterImpl()
        )
    }
}
