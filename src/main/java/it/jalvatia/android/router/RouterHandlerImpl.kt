/*
 * Sends a tapped generic resource to the router that handles its concrete type. openRoute checks
 * the resource against each supported model type in turn and calls a private helper. Most helpers
 * just forward the resource, or one of its fields, to one of the eight injected routers. The
 * context, category id and coroutine scope given to openRoute reach only the helpers that need
 * them. Resources of any other type are ignored without error.
 */
package it.jalvatia.android.router

import android.content.Context
import com.melretec.common.router.BottomBarRouter
import com.melretec.common.router.DeepLinkRouter
import com.melretec.common.router.WebViewRouter
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.DominationIdf
import it.jalvatia.android.addon.contract.model.AddonCtaBoxData
import it.jalvatia.android.addon.contract.model.AssetHeroImage
import it.jalvatia.android.addon.contract.model.Banner
import it.jalvatia.android.addon.contract.model.CarouselOfProducts
import it.jalvatia.android.addon.contract.model.CtaBoxType
import it.jalvatia.android.addon.contract.model.DefaultPositionBanner
import it.jalvatia.android.addon.contract.model.PageDomination
import it.jalvatia.android.addon.contract.model.RetailerCardplusButton
import it.jalvatia.android.addon.contract.model.RetailerSiteButton
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroup
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.category.contract.router.CategoryRouter
import it.jalvatia.android.data.model.AddonMemberGetMemberData
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.location.contract.router.LocationRouter
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.contract.router.RetailerRouter
import it.jalvatia.android.ui.stories.all.AllStoriesActivity
import it.jalvatia.android.utils.intent.ExplicitIntent
import it.jalvatia.android.utils.permissions.location.RequestPermissionLocationOrigin
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.android.viewer.contract.router.ViewerRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RouterHandlerImpl(
    private val viewerRouter: ViewerRouter,
    private val bottomBarRouter: BottomBarRouter,
    private val webViewRouter: WebViewRouter,
    private val categoryRouter: CategoryRouter,
    private val deepLinkRouter: DeepLinkRouter,
    private val cardPlusRouter: CardPlusRouter,
    private val retailerRouter: RetailerRouter,
    private val locationRouter: LocationRouter
) : RouterHandler {

    /**
     * categoryId is forwarded as the selected category only for banners, carousels, flyers and
     * flyer gibs. scope is used only for flyer gibs and the default position banner. context is
     * used only for flyers and story groups.
     */
    override fun openRoute(
        context: Context,
        resource: IGenericResource,
        source: ImpressionIdentifier,
        categoryId: Int,
        scope: CoroutineScope
    ) {
        // Branches are tested top to bottom and the first match wins, so a resource that
        // implements more than one listed type goes to the earliest branch. A resource matching
        // none of them falls through with no effect.
        when {
            resource is AddonCtaBoxData ->
                openCtaBox(resource, source)

            resource is AddonMemberGetMemberData ->
                openMemberGetMember(resource, source)

            resource is AssetHeroImage ->
                openHeroImage(resource)

            resource is Banner ->
                openBanner(resource, source, categoryId)

            resource is CarouselOfProducts ->
                openCarousel(resource, source, categoryId)

            resource is Flyer ->
                openFlyer(resource, context, source, categoryId)

            resource is Category ->
                handleCategory(resource, source)

            // Tapping a default position banner only asks for location permission and does not
            // open a destination.
            resource is DefaultPositionBanner ->
                requestLocationPermission(resource, scope)

            resource is PageDomination ->
                openDeepLink(resource)

            resource is FlyerGib ->
                openFlyerGib(resource, source, categoryId, scope)

            resource is RetailerCardplusButton ->
                openCardPlus(resource, source)

            resource is RetailerSiteButton ->
                openRetailerSite(resource)

            resource is Store ->
                openStore(resource, source)

            resource is StoryGroup ->
                openStoryGroup(resource, context, source)
        }
    }

    /**
     * Banners and carousels both open the full flyer gib list through the same viewer call,
     * passing the selected category.
     */
    private fun openBanner(banner: Banner, source: ImpressionIdentifier, selectedCategoryId: Int) {
        viewerRouter.openAllFlyerGibs(banner, source, selectedCategoryId)
    }

    private fun openCarousel(
        carousels: CarouselOfProducts,
        source: ImpressionIdentifier,
        selectedCategoryId: Int
    ) {
        viewerRouter.openAllFlyerGibs(carousels, source, selectedCategoryId)
    }

    private fun openFlyerGib(
        flyerGib: FlyerGib,
        source: ImpressionIdentifier,
        selectedCategoryId: Int,
        coroutineScope: CoroutineScope
    ) {
        // The viewer call runs in a coroutine launched in the caller's scope, so it is cancelled
        // together with that scope. If the scope is already cancelled, the flyer gib is not
        // opened.
        coroutineScope.launch {
            viewerRouter.openFlyerGib(flyerGib, source, selectedCategoryId)
        }
    }

    private fun openFlyer(
        flyer: Flyer,
        context: Context,
        source: ImpressionIdentifier,
        selectedCategoryId: Int
    ) {
        viewerRouter.openFlyer(
            context,
            flyer,
            source,
            selectedCategoryId
        )
    }

    private fun openHeroImage(heroImage: AssetHeroImage) {
        // A hero image without a click URL does nothing.
        heroImage.urlOnClick?.let {
            webViewRouter.openUrl(it)
        }
    }

    private fun openRetailerSite(buttonCta: RetailerSiteButton) {
        // Opens the retailer's own URL in the plain web view route, with no impression source
        // attached.
        webViewRouter.openUrl(buttonCta.retailer.url)
    }

    private fun openMemberGetMember(
        addon: AddonMemberGetMemberData,
        source: ImpressionIdentifier
    ) {
        // Member-get-member pages use the DcWeb web view type and keep the impression source for
        // tracking.
        webViewRouter.openWebView(WebViewRouter.TypeWebView.DcWeb, addon.url, source)
    }

    private fun openCardPlus(buttonCta: RetailerCardplusButton, source: ImpressionIdentifier) {
        cardPlusRouter.openCardPlus(buttonCta.retailer, source)
    }

    private fun openCtaBox(resource: AddonCtaBoxData, source: ImpressionIdentifier) {
        // Each handled CTA box type maps to one bottom-bar tab. A type not listed here opens
        // nothing.
        when (resource.itemType) {
            CtaBoxType.SHOPPING_LIST ->
                bottomBarRouter.openTab(BottomBarRouter.BottomBarTabType.SHOPPING_LIST, source)

            CtaBoxType.PREFERRED_RETAILER ->
                bottomBarRouter.openTab(BottomBarRouter.BottomBarTabType.PREFERRED_RETAILERS, source)
        }
    }

    // The stories screen opens on the tapped group; the other groups are a swipe away.
    private fun openStoryGroup(storyGroup: StoryGroup, context: Context, source: ImpressionIdentifier) {
        ExplicitIntent.start(context, AllStoriesActivity.intent(context, storyGroup, source))
    }

    private fun openStore(resource: Store, source: ImpressionIdentifier) {
        // Passes only the store and the source, so the tab and retailer arguments fall back to the
        // router's defaults.
        retailerRouter.openRetailer(resource, source)
    }

    private fun openDeepLink(pushDominationCta: PageDomination) {
        // The deep link opens in internal mode, tagged with DominationIdf as its tracking
        // identifier.
        deepLinkRouter.openDeepLinkInternalMode(pushDominationCta.buttonActionDL, DominationIdf)
    }

    // Single categories open directly, any other mode goes to the category tab
    private fun handleCategory(resource: Category, source: ImpressionIdentifier) {
        if (resource.mode == Category.Mode.MODE_ITEM) {
            categoryRouter.openCategory(resource, source)
        } else {
            bottomBarRouter.openTab(BottomBarRouter.BottomBarTabType.CATEGORY, source)
        }
    }

    /**
     * The banner argument is not read.
     */
    private fun requestLocationPermission(
        defaultBanner: DefaultPositionBanner,
        coroutineScope: CoroutineScope
    ) {
        // The request is tagged with ADDON_BANNER as its origin and receives the caller's
        // coroutine scope.
        locationRouter.requestPermission(RequestPermissionLocationOrigin.ADDON_BANNER, coroutineScope)
    }
}
