/*
 * Sends one request per addon to the repository that matches the addon's type, and gathers the
 * results into a map keyed by addon. Unknown types and failed requests give empty lists. The
 * screen-bound repositories and the two callbacks come in through the assisted factory; the other
 * dependencies are injected. A separate flow from the default position bus writes the shared
 * showDefaultPositionBanner flag and fires the refresh callback, and getDefaultPositionBanner
 * reads that flag when the screen rebuilds. Numeric and text settings are read by key from the
 * addon's JSON object and fall back to defaults when they can't be read.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.melretec.location.country.CountryManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.addon.contract.model.CarouselOfFlyers
import it.jalvatia.android.addon.contract.model.CategoriesFooter
import it.jalvatia.android.addon.contract.model.CtaBoxType
import it.jalvatia.android.addon.contract.model.DefaultPositionBanner
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.Addon
import it.jalvatia.android.data.model.AddonType
import it.jalvatia.android.data.model.SectionCarouselLayout
import it.jalvatia.android.data.model.StoreCarouselAddonConfiguration
import it.jalvatia.android.data.model.gib.FlyerGibGroup
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.ui.common.repositories.coroutines.domination.DominationCarouselRepository
import it.jalvatia.android.ui.mainscreen.header.DefaultPositionCoroutinesEventBus
import it.jalvatia.android.utils.permissions.location.coroutines.PermissionEventBusCoroutines
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The screen passes the repositories that depend on its origin and two callbacks:
 * [refreshCallback] reloads the screen's content when its addons change, [eventHandler] is told
 * when the default position banner is put in the list.
 */
class AllAddonsRequestDispatcherImpl @AssistedInject constructor(
    @Assisted("refreshCallback") private val refreshCallback: () -> Unit,
    @Assisted("eventHandler") private val eventHandler: () -> Unit,
    @Assisted private val shoppingRepository: ShoppingPlaylistCoroutinesRepository,
    @Assisted private val carouselRepository: CarouselCoroutinesRepository,
    @Assisted private val sectionRepository: SectionCarouselRepository,
    private val carouselCardRepository: CarouselCardRepository,
    private val flyerXlRepository: FlyerXlCoroutinesRepository,
    private val dominationRepository: DominationCarouselRepository,
    private val memberGetMemberRepository: MemberGetMemberRepository,
    private val ctaBoxRepository: CtaBoxRepository,
    private val categoriesRepository: CategoriesRepository,
    private val flyersGridRepository: FlyersGridRepository,
    private val countryManager: CountryManager,
    private val defaultPositionEventBus: DefaultPositionCoroutinesEventBus,
    private val defaultPositionBanner: DefaultPositionBanner,
    private val permissionEventBus: PermissionEventBusCoroutines,
    @IoCoroutinesDispatcher private val dispatcher: CoroutineDispatcher,
) : AllAddonsRequestDispatcher {

    /**
     * The last value of the default position bus; false until it says otherwise.
     */
    @Volatile
    private var showDefaultPositionBanner = false

    /**
     * The whole fan-out runs on the IO dispatcher. coroutineScope waits for every child, and
     * runCatching keeps one failing addon from cancelling the others. Equal addons share a single
     * map entry, and the last result wins. An empty addon list gives an empty map.
     */
    override suspend fun fetchAddonResources(
        addons: List<Addon>,
        category: Category?,
        position: LatLng
    ): Map<Addon, List<IGenericResource>> = withContext(dispatcher) {
        coroutineScope {
            addons.map { addon ->
                async {
                    addon to runCatching { fetch(addon, category, position) }
                        .onFailure { Timber.e(it) }
                        .getOrDefault(listOf())
                }
            }.awaitAll().toMap()
        }
    }

    /**
     * The handler runs on every call that returns the banner, not only when the flag changes, so
     * it fires each time the banner is put in a list.
     */
    override fun getDefaultPositionBanner(): List<IGenericResource> =
        if (showDefaultPositionBanner) {
            eventHandler()
            listOf(defaultPositionBanner)
        } else {
            listOf()
        }

    /**
     * Only a value that differs from the last one counts. Repeated equal values neither write the
     * flag nor reload. Because the flag starts false, the first true received reloads the screen.
     */
    override fun observeAddonChanges(scope: CoroutineScope) {
        // Each change of the banner's state reloads the screen, so the banner comes or goes.
        defaultPositionEventBus.observeDefaultPositionBannerShow()
            .onEach { show ->
                if (show != showDefaultPositionBanner) {
                    // The flag is written before the refresh, so anything the refresh reads
                    // through getDefaultPositionBanner already sees the new value.
                    showDefaultPositionBanner = show
                    refreshCallback()
                }
            }
            .launchIn(scope)
    }

    /**
     * Chooses the request by addon type, and types not listed here give an empty list.
     * Repositories that return one nullable item are wrapped with listOfNotNull, so a null becomes
     * an empty list.
     */
    private suspend fun fetch(addon: Addon, category: Category?, position: LatLng): List<IGenericResource> =
        when (addon.type) {
            // Here resourceId names the category to show. An unknown category or a failed Result
            // gives an empty list. The minimum number of flyers defaults to 1.
            AddonType.CAROUSEL_OF_FLYERS ->
                categoriesRepository.getCategoryById(addon.resourceId)?.let { carouselCategory ->
                    carouselRepository.fetchCategoryCarousel(
                        carouselCategory,
                        position,
                        addon.intSetting(MIN_FLYERS, DEFAULT_MIN_FLYERS)
                    ).getOrDefault(listOf())
                } ?: listOf()
            // A lines setting above 1 chooses the double-line layout: 2 gives DOUBLE_LINE, while 1
            // or an unreadable value gives SINGLE_LINE. limit defaults to 20.
            AddonType.SECTION_CAROUSEL ->
                sectionRepository.fetchSectionCarousel(
                    sectionId = addon.resourceId,
                    title = addon.title,
                    layout = if (addon.intSetting(LINES, 1) > 1) SectionCarouselLayout.DOUBLE_LINE else SectionCarouselLayout.SINGLE_LINE,
                    position = position,
                    limit = addon.intSetting(LIMIT, DEFAULT_LIMIT)
                )
            AddonType.FLYER_XL -> listOfNotNull(flyerXlRepository.fetchFlyerXl(addon.resourceId))
            AddonType.FLYERS_GRID -> flyersGridRepository.fetchFlyers(
                addon.resourceId,
                position,
                addon.intSetting(LIMIT, DEFAULT_LIMIT)
            )
            // Only the position is used; no addon setting affects this request.
            AddonType.DOMINATION -> listOfNotNull(dominationRepository.fetchDomination(position.latitude, position.longitude))
            // Only an mgm_type equal to the guest constant asks for the guest card; any other
            // value, or none, asks for the host card.
            AddonType.MEMBER_GET_MEMBER -> listOfNotNull(
                memberGetMemberRepository.fetchMemberGetMember(
                    image = addon.stringSetting(IMAGE_URL),
                    url = addon.stringSetting(URL),
                    isGuest = addon.stringSetting(MGM_TYPE) == MGM_GUEST
                )
            )
            AddonType.CTA_BOX_SHOPPING_LIST -> listOfNotNull(ctaBoxRepository.fetchCtaBox(CtaBoxType.SHOPPING_LIST))
            AddonType.CTA_BOX_PREFERRED_RETAILER -> listOfNotNull(ctaBoxRepository.fetchCtaBox(CtaBoxType.PREFERRED_RETAILER))
            // The screen's category takes priority over the addon's resourceId. When category is
            // null, resourceId is used.
            AddonType.CAROUSEL_OF_STORES -> carouselCardRepository.fetchStoresCarousel(
                categoryId = category?.id ?: addon.resourceId,
                position = position,
                configuration = StoreCarouselAddonConfiguration(
                    minStore = addon.intSetting(MIN_STORES, DEFAULT_MIN_STORES),
                    limit = addon.intSetting(LIMIT, DEFAULT_LIMIT)
                )
            )
            AddonType.CAROUSEL_OF_STORIES -> carouselCardRepository.fetchStoriesCarousel()
            // The addon's title fills both title fields of the group. If gib_ids can't be read,
            // the id list is empty.
            AddonType.SHOPPING_PLAYLIST -> shoppingRepository.fetchShoppingPlaylist(
                FlyerGibGroup(
                    id = addon.resourceId,
                    title = addon.title,
                    groupTitle = addon.title,
                    headerImageUrl = addon.stringSetting(IMAGE_URL)
                ),
                addon.stringListSetting(GIB_IDS)
            )
            // Keeps every category except highlight ones and the screen's own. With a null
            // category, only the highlight ones are dropped.
            AddonType.LINK_CATEGORIES -> listOf(
                CategoriesFooter(categoriesRepository.categoriesList.filterNot { it.isHighlight || it.id == category?.id })
            )
            else -> listOf()
        }

    /**
     * A value is returned only when settings is a JSON object and the key holds a primitive.
     * Arrays, nested objects, JSON null or an absent key give null.
     */
    private fun Addon.setting(key: String) = (settings as? JsonObject)?.get(key)?.takeIf { it.isJsonPrimitive }

    /**
     * asInt throws on a non-numeric primitive, and runCatching turns that into the default: "3"
     * gives 3, "abc" gives default.
     */
    private fun Addon.intSetting(key: String, default: Int): Int =
        runCatching { setting(key)?.asInt }.getOrNull() ?: default

    private fun Addon.stringSetting(key: String): String? = runCatching { setting(key)?.asString }.getOrNull()

    /**
     * getAsJsonArray throws on a non-array value, and one element that can't be read as a string
     * fails the whole read. Either case falls back to an empty list.
     */
    private fun Addon.stringListSetting(key: String): List<String> = runCatching {
        (settings as? JsonObject)?.getAsJsonArray(key)?.map { it.asString }
    }.getOrNull() ?: listOf()

    @AssistedFactory
    interface AllAddonsRequestDispatcherImplFactory {
        fun create(
            @Assisted("refreshCallback") refreshCallback: () -> Unit,
            @Assisted("eventHandler") eventHandler: () -> Unit,
            shoppingRepository: ShoppingPlaylistCoroutinesRepository,
            carouselRepository: CarouselCoroutinesRepository,
            sectionRepository: SectionCarouselRepository,
        ): AllAddonsRequestDispatcherImpl
    }

    /**
     * The keys looked up in an addon's settings, and the defaults used when a key's value can't be
     * read.
     */
    private companion object {
        const val MIN_FLYERS = "min_flyers"
        const val MIN_STORES = "min_stores"
        const val LIMIT = "limit"
        const val LINES = "lines"
        const val IMAGE_URL = "image_url"
        const val URL = "url"
        const val MGM_TYPE = "mgm_type"
        const val MGM_GUEST = "guest"
        const val GIB_IDS = "gib_ids"
        const val DEFAULT_MIN_FLYERS = 1
        const val DEFAULT_MIN_STORES = 1
        const val DEFAULT_LIMIT = 20
    }
}
