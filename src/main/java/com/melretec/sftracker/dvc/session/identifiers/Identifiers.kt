/*
 * Defines the fixed set of origin and exit markers that sessions record. Each is a NamedIdentifier
 * built from a machine name and a display name, both passed as literal strings, so renaming one
 * means editing both. Nearly all are Kotlin objects, and their private readResolve hands back the
 * single instance, so reference checks and when branches still match a deserialized copy. Five
 * also implement ExternalSourceIdentifier, which lets callers pick out outside sources with one is
 * check. HighlightStoriesIdf is the only class and compares equal by type, and the tail adds
 * aliases and identifiers named another way.
 */
package com.melretec.sftracker.dvc.session.identifiers

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.NamedIdentifier

/*
 * The screens and controls sessions start from and exit to. Each identifier reports its name in
 * snake case to Splunk and StreamFully and in words to Localytics. readResolve keeps the objects
 * single after they travel through an Intent.
 */

/**
 * Identifiers of sources outside the app: links and pushes.
 */
interface ExternalSourceIdentifier : ImpressionIdentifier

/**
 * Java serialization finds a private readResolve by reflection, so it runs even though no Kotlin
 * code calls it, and returning BackIdf replaces the freshly read copy with the object. Every
 * object below repeats this line with its own name, and each must return itself, not another
 * object.
 */
object BackIdf : NamedIdentifier("back", "Back") { private fun readResolve(): Any = BackIdf }
object BackgroundIdf : NamedIdentifier("background", "Background") { private fun readResolve(): Any = BackgroundIdf }
object BannerRetailerIdf : NamedIdentifier("banner_retailer", "Banner Retailer") { private fun readResolve(): Any = BannerRetailerIdf }
object CardPlusLandingIdf : NamedIdentifier("card_plus_landing", "Card Plus Landing") { private fun readResolve(): Any = CardPlusLandingIdf }
object CardPlusLaunchIdf : NamedIdentifier("card_plus_launch", "Card Plus Launch") { private fun readResolve(): Any = CardPlusLaunchIdf }
/**
 * Display names capitalize every word, short ones such as Of and In included, as here and in
 * ProductsListInGridIdf, and a new identifier should follow the same pattern so display names stay
 * uniform.
 */
object CarouselOfStoresHomeIdf : NamedIdentifier("carousel_of_stores_home", "Carousel Of Stores Home") { private fun readResolve(): Any = CarouselOfStoresHomeIdf }
object CategoryIdf : NamedIdentifier("category", "Category") { private fun readResolve(): Any = CategoryIdf }
object CategoryListIdf : NamedIdentifier("category_list", "Category List") { private fun readResolve(): Any = CategoryListIdf }
object CategorySeeAllIdf : NamedIdentifier("category_see_all", "Category See All") { private fun readResolve(): Any = CategorySeeAllIdf }
object CategoryTabBarIdf : NamedIdentifier("category_tab_bar", "Category Tab Bar") { private fun readResolve(): Any = CategoryTabBarIdf }
object ClearSearchBoxIdf : NamedIdentifier("clear_search_box", "Clear Search Box") { private fun readResolve(): Any = ClearSearchBoxIdf }
object ClickIdf : NamedIdentifier("click", "Click") { private fun readResolve(): Any = ClickIdf }
object CloseIdf : NamedIdentifier("close", "Close") { private fun readResolve(): Any = CloseIdf }
object CrossSellEvolutionBannerIdf : NamedIdentifier("cross_sell_evolution_banner", "Cross Sell Evolution Banner") { private fun readResolve(): Any = CrossSellEvolutionBannerIdf }
object CrossSellEvolutionSwipeIdf : NamedIdentifier("cross_sell_evolution_swipe", "Cross Sell Evolution Swipe") { private fun readResolve(): Any = CrossSellEvolutionSwipeIdf }
object CrossSellGalleryIdf : NamedIdentifier("cross_sell_gallery", "Cross Sell Gallery") { private fun readResolve(): Any = CrossSellGalleryIdf }
object CrossSellIdf : NamedIdentifier("cross_sell", "Cross Sell") { private fun readResolve(): Any = CrossSellIdf }
object DominationIdf : NamedIdentifier("domination", "Domination") { private fun readResolve(): Any = DominationIdf }
object DownloadIdf : NamedIdentifier("download", "Download") { private fun readResolve(): Any = DownloadIdf }
object FlyerCarouselIdf : NamedIdentifier("flyer_carousel", "Flyer Carousel") { private fun readResolve(): Any = FlyerCarouselIdf }
object FlyerMenuIdf : NamedIdentifier("flyer_menu", "Flyer Menu") { private fun readResolve(): Any = FlyerMenuIdf }
object FullScreenIdf : NamedIdentifier("full_screen", "Full Screen") { private fun readResolve(): Any = FullScreenIdf }
object GibsIdf : NamedIdentifier("gibs", "Gibs") { private fun readResolve(): Any = GibsIdf }
object GibsRetailerIdf : NamedIdentifier("gibs_retailer", "Gibs Retailer") { private fun readResolve(): Any = GibsRetailerIdf }
/**
 * The display name is written out, not derived from the machine name, so here the acronym appears
 * as Gps, and changing the case in one string leaves the other unchanged.
 */
object GpsSelectionIdf : NamedIdentifier("gps_selection", "Gps Selection") { private fun readResolve(): Any = GpsSelectionIdf }
/**
 * This is distinct from HighlightStoriesIdf further down, which is a class with its own machine
 * name, and HighlightStoriesIdf.equals returns false for this object.
 */
object HighlightIdf : NamedIdentifier("highlight", "Highlight") { private fun readResolve(): Any = HighlightIdf }
object InfoContactsIdf : NamedIdentifier("info_contacts", "Info Contacts") { private fun readResolve(): Any = InfoContactsIdf }
/**
 * Implementing ExternalSourceIdentifier makes this one of the five outside sources, but LinkIdf,
 * SmartLinkIdf and TagLinkIdf are still distinct objects, so only the interface groups them.
 */
object LinkIdf : NamedIdentifier("link", "Link"), ExternalSourceIdentifier { private fun readResolve(): Any = LinkIdf }
object LocationSettingsIdf : NamedIdentifier("location_settings", "Location Settings") { private fun readResolve(): Any = LocationSettingsIdf }
object LoginDoneIdf : NamedIdentifier("login_done", "Login Done") { private fun readResolve(): Any = LoginDoneIdf }
object ManualSelectionIdf : NamedIdentifier("manual_selection", "Manual Selection") { private fun readResolve(): Any = ManualSelectionIdf }
object MapIdf : NamedIdentifier("map", "Map") { private fun readResolve(): Any = MapIdf }
object MemoIdf : NamedIdentifier("memo", "Memo") { private fun readResolve(): Any = MemoIdf }
object MemoRetailerIdf : NamedIdentifier("memo_retailer", "Memo Retailer") { private fun readResolve(): Any = MemoRetailerIdf }
object MenuIdf : NamedIdentifier("menu", "Menu") { private fun readResolve(): Any = MenuIdf }
object NavigateIdf : NamedIdentifier("navigate", "Navigate") { private fun readResolve(): Any = NavigateIdf }
object OnBoardingIdf : NamedIdentifier("on_boarding", "On Boarding") { private fun readResolve(): Any = OnBoardingIdf }
object PhoneCallIdf : NamedIdentifier("phone_call", "Phone Call") { private fun readResolve(): Any = PhoneCallIdf }
object PlaylistIdf : NamedIdentifier("playlist", "Playlist") { private fun readResolve(): Any = PlaylistIdf }
object PlaylistRetailerIdf : NamedIdentifier("playlist_retailer", "Playlist Retailer") { private fun readResolve(): Any = PlaylistRetailerIdf }
object PreferredRetailersIdf : NamedIdentifier("preferred_retailers", "Preferred Retailers") { private fun readResolve(): Any = PreferredRetailersIdf }
object PreviewShoppingListIdf : NamedIdentifier("preview_shopping_list", "Preview Shopping List") { private fun readResolve(): Any = PreviewShoppingListIdf }
object ProductDetailsIdf : NamedIdentifier("product_details", "Product Details") { private fun readResolve(): Any = ProductDetailsIdf }
object ProductsListIdf : NamedIdentifier("products_list", "Products List") { private fun readResolve(): Any = ProductsListIdf }
object ProductsListInGridIdf : NamedIdentifier("products_list_in_grid", "Products List In Grid") { private fun readResolve(): Any = ProductsListInGridIdf }
object PushListIdf : NamedIdentifier("push_list", "Push List") { private fun readResolve(): Any = PushListIdf }
/**
 * Unlike PushListIdf and PushSettingsIdf, this push identifier is an ExternalSourceIdentifier, so
 * an outside-source check is true here and false for those two.
 */
object PushProximityIdf : NamedIdentifier("push_proximity", "Push Proximity"), ExternalSourceIdentifier { private fun readResolve(): Any = PushProximityIdf }
object PushSettingsIdf : NamedIdentifier("push_settings", "Push Settings") { private fun readResolve(): Any = PushSettingsIdf }
object RateAppIdf : NamedIdentifier("rate_app", "Rate App") { private fun readResolve(): Any = RateAppIdf }
object RecentSearchIdf : NamedIdentifier("recent_search", "Recent Search") { private fun readResolve(): Any = RecentSearchIdf }
object RetailerDetailsButtonSiteIdf : NamedIdentifier("retailer_details_button_site", "Retailer Details Button Site") { private fun readResolve(): Any = RetailerDetailsButtonSiteIdf }
object RetailerDetailsHeroImageIdf : NamedIdentifier("retailer_details_hero_image", "Retailer Details Hero Image") { private fun readResolve(): Any = RetailerDetailsHeroImageIdf }
object RetailerDetailsIdf : NamedIdentifier("retailer_details", "Retailer Details") { private fun readResolve(): Any = RetailerDetailsIdf }
object RetailerResultsIdf : NamedIdentifier("retailer_results", "Retailer Results") { private fun readResolve(): Any = RetailerResultsIdf }
/**
 * The object is named S2S while the strings are s2s and S2s, and the reported names come from
 * these constructor arguments, not from the object name.
 */
object S2SIdf : NamedIdentifier("s2s", "S2s") { private fun readResolve(): Any = S2SIdf }
object SearchDominationShowAllIdf : NamedIdentifier("search_domination_show_all", "Search Domination Show All") { private fun readResolve(): Any = SearchDominationShowAllIdf }
object SearchFiltersIdf : NamedIdentifier("search_filters", "Search Filters") { private fun readResolve(): Any = SearchFiltersIdf }
object SearchIdf : NamedIdentifier("search", "Search") { private fun readResolve(): Any = SearchIdf }
object SearchResultOpenIdf : NamedIdentifier("search_result_open", "Search Result Open") { private fun readResolve(): Any = SearchResultOpenIdf }
object SearchResultsIdf : NamedIdentifier("search_results", "Search Results") { private fun readResolve(): Any = SearchResultsIdf }
object SettingsListIdf : NamedIdentifier("settings_list", "Settings List") { private fun readResolve(): Any = SettingsListIdf }
object ShareIdf : NamedIdentifier("share", "Share") { private fun readResolve(): Any = ShareIdf }
object SkipIdf : NamedIdentifier("skip", "Skip") { private fun readResolve(): Any = SkipIdf }
/**
 * This is an outside source like LinkIdf but with its own machine name, smart_link, so code that
 * compares against LinkIdf does not match it.
 */
object SmartLinkIdf : NamedIdentifier("smart_link", "Smart Link"), ExternalSourceIdentifier { private fun readResolve(): Any = SmartLinkIdf }
object StoreIdf : NamedIdentifier("store", "Store") { private fun readResolve(): Any = StoreIdf }
object StoreListIdf : NamedIdentifier("store_list", "Store List") { private fun readResolve(): Any = StoreListIdf }
object SuggestedBrandIdf : NamedIdentifier("suggested_brand", "Suggested Brand") { private fun readResolve(): Any = SuggestedBrandIdf }
object SuggestedRetailerIdf : NamedIdentifier("suggested_retailer", "Suggested Retailer") { private fun readResolve(): Any = SuggestedRetailerIdf }
object SuggestionIdf : NamedIdentifier("suggestion", "Suggestion") { private fun readResolve(): Any = SuggestionIdf }
object SyncIdf : NamedIdentifier("sync", "Sync") { private fun readResolve(): Any = SyncIdf }
object TabBarIdf : NamedIdentifier("tab_bar", "Tab Bar") { private fun readResolve(): Any = TabBarIdf }
/**
 * The tag pair here and on the next line covers both kinds of outside source, each as its own
 * ExternalSourceIdentifier object.
 */
object TagLinkIdf : NamedIdentifier("tag_link", "Tag Link"), ExternalSourceIdentifier { private fun readResolve(): Any = TagLinkIdf }
object TagPushIdf : NamedIdentifier("tag_push", "Tag Push"), ExternalSourceIdentifier { private fun readResolve(): Any = TagPushIdf }
object UpdateOfferIdf : NamedIdentifier("update_offer", "Update Offer") { private fun readResolve(): Any = UpdateOfferIdf }
object ViewerIdf : NamedIdentifier("viewer", "Viewer") { private fun readResolve(): Any = ViewerIdf }
/**
 * This ends the run sorted alphabetically by object name, and the identifiers after
 * HighlightStoriesIdf fall outside that order.
 */
object WebViewIdf : NamedIdentifier("web_view", "Web View") { private fun readResolve(): Any = WebViewIdf }

/**
 * Opens the stories of the highlight screen; a class, so each exit holds its own instance.
 */
class HighlightStoriesIdf : NamedIdentifier("highlight_stories", "Highlight Stories") {
    /**
     * Every HighlightStoriesIdf equals every other, whatever instance each exit holds, so
     * comparing a stored exit with a new HighlightStoriesIdf() gives true, while anything else,
     * including HighlightIdf and null, gives false.
     */
    override fun equals(other: Any?) = other is HighlightStoriesIdf
    /**
     * The hash comes from the class, so all instances share one hash code, consistent with equals,
     * and they collapse to a single entry as set members or map keys.
     */
    override fun hashCode() = javaClass.hashCode()
}

// Names other callers use for the same places.
val PreferredRetailersIdentifier: ImpressionIdentifier get() = PreferredRetailersIdf
/**
 * Like PreferredRetailersIdentifier above, this is a getter that returns the object itself on each
 * read, so it is identical to RetailerDetailsIdf and reports the same names, but its declared type
 * shows callers only ImpressionIdentifier.
 */
val RetailerDetailsIdentifier: ImpressionIdentifier get() = RetailerDetailsIdf
/**
 * Identifiers from here on use the Identifier suffix or sit outside the alphabetical run, but they
 * work the same way as the Idf objects, readResolve included.
 */
object FixPositionIdentifier : NamedIdentifier("fix_position", "Fix Position") { private fun readResolve(): Any = FixPositionIdentifier }
/**
 * The object name carries Session but the reported machine name is next_flyer, and
 * WebFlyerSessionIdentifier likewise reports web_flyer, so match on these strings, not on object
 * names, when tracing reported values.
 */
object NextFlyerSessionIdentifier : NamedIdentifier("next_flyer", "Next Flyer") { private fun readResolve(): Any = NextFlyerSessionIdentifier }
object StoreInfoIdentifier : NamedIdentifier("store_info", "Store Info") { private fun readResolve(): Any = StoreInfoIdentifier }
object WebFlyerSessionIdentifier : NamedIdentifier("web_flyer", "Web Flyer") { private fun readResolve(): Any = WebFlyerSessionIdentifier }
/**
 * ContactsIdf, LegalIdf and LicencesIdf do not implement ExternalSourceIdentifier, so an
 * outside-source check is false for them.
 */
object ContactsIdf : NamedIdentifier("contacts", "Contacts") { private fun readResolve(): Any = ContactsIdf }
object LegalIdf : NamedIdentifier("legal", "Legal") { private fun readResolve(): Any = LegalIdf }
object LicencesIdf : NamedIdentifier("licences", "Licences") { private fun readResolve(): Any = LicencesIdf }
