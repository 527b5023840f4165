/*
 * Loads a flyer's products page by page and turns them into entries for the products list.
 * loadProducts fetches page 1 and publishes the whole list through resourcesFlow.
 * onBottomAlmostReached then fetches each next page and emits only the new entries through
 * otherResourcesFlow. Both calls share page, hasMorePages and the loading flag, so a next page is
 * requested only after page 1 has loaded and while no other load runs. Only the FLYER list type
 * loads anything.
 */
package it.jalvatia.android.ui.viewer.productslist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.ProductsListIdf
import it.jalvatia.android.addon.contract.model.AssetHeroImage
import it.jalvatia.android.data.mapper.toAssetHeroImage
import it.jalvatia.android.data.mapper.toFlyerGibList
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellRepositoryImpl
import it.jalvatia.android.ui.viewer.productslist.view.ProductsListType
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetStatus
import it.jalvatia.android.ui.viewer.shared.status.LandingStatus
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTest
import it.jalvatia.android.utils.abtesting.CrossSellPersonalizedABTestM2
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.location.getLocationHandler
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGibButtonValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The products of a products list: for a flyer, its validity, a search field, its products (or an
 * empty state). The list reports its status to the landing activity while it is shown.
 */
class ProductsListViewModel(
    private val viewType: ProductsListType,
    private val initialFlyer: Flyer?,
    private val collectionId: Int,
    private val flyerGibImageType: FlyerGibImageType?,
    private val viewerSource: ImpressionIdentifier?,
    private val updateStatus: (LandingStatus) -> Unit,
) : ViewModel(), SessionEventListener {

    /**
     * Holds the whole list built by the first load, and each successful loadProducts replaces it.
     */
    private val mutableResources = MutableStateFlow<List<LandingProducts>>(emptyList())
    /**
     * This flow has no replay, so only collectors active when a page is emitted receive its
     * entries.
     */
    private val mutableOtherResources = MutableSharedFlow<List<LandingProducts>>()
    private val mutableEmptyStateVisible = MutableStateFlow(false)
    private val mutableLoadingVisible = MutableStateFlow(false)
    private val mutableToolbarTitle = MutableStateFlow("")
    /**
     * All products loaded so far, in page order; a product's position here is the index of its
     * Product entry.
     */
    private var products: List<FlyerGib> = emptyList()
    /**
     * The list the search field filters. The first load clears and refills it, and each later page
     * extends it.
     */
    private val searchProducts = mutableListOf<FlyerGib>()
    /**
     * Keeps the two loads from running at the same time.
     */
    private var loading = false
    /** The last page of products loaded; 0 before the first. */
    private var page = 0
    /**
     * Set from the size of the last page fetched. It stays true until a page shorter than
     * PRODUCTS_LIMIT arrives.
     */
    private var hasMorePages = true

    val resourcesFlow: StateFlow<List<LandingProducts>> = mutableResources.asStateFlow()

    /** Entries appended to the list after the first load. */
    val otherResourcesFlow: Flow<List<LandingProducts>> = mutableOtherResources

    fun observeEmptyStateVisibility(): Flow<Boolean> = mutableEmptyStateVisible

    fun observeLoadingVisibility(): Flow<Boolean> = mutableLoadingVisible

    fun observeToolbarTitle(): Flow<String> = mutableToolbarTitle

    fun getFlyer(): Flyer? = initialFlyer

    /**
     * Loads the products of the flyer; the error view shows when they could not be loaded.
     */
    fun loadProducts() {
        val flyer = initialFlyer
        // Loading happens only for a flyer list that has a flyer, and not while another load runs.
        if (viewType != ProductsListType.FLYER || flyer == null || loading) {
            return
        }
        loading = true
        // Hides the empty state left by an earlier failed load, then shows progress until the
        // request ends.
        mutableEmptyStateVisible.value = false
        mutableLoadingVisible.value = true
        viewModelScope.launch {
            // fetchPage updates page and hasMorePages before the onSuccess below runs, and
            // buildResources relies on that order.
            fetchPage(flyer, 1)
                .onSuccess { gibs ->
                    products = gibs
                    mutableResources.value = buildResources(flyer, gibs)
                }
                .onFailure { mutableEmptyStateVisible.value = true }
            mutableLoadingVisible.value = false
            // Reset whatever the result, so calling loadProducts again retries.
            loading = false
        }
    }

    /**
     * The products of page [pageToLoad]; a page shorter than the limit is the last one.
     */
    private suspend fun fetchPage(flyer: Flyer, pageToLoad: Int): Result<List<FlyerGib>> =
        ApiOrchestratorProvider.apiOrchestration.flyerGibServiceDao
            .getFlyerGibsByFlyerId(flyerId = flyer.id, limit = PRODUCTS_LIMIT, page = pageToLoad)
            .map { it.toFlyerGibList(country = getCountryManager().currentCountry) }
            .onSuccess {
                // Updated only on success, so a failed page is requested again on the next call.
                page = pageToLoad
                // A page of 20 products means more may follow, and a page of 7 is the last. If the
                // last page has exactly 20, the next request comes back empty and ends the list.
                hasMorePages = it.size >= PRODUCTS_LIMIT
            }

    private suspend fun buildResources(flyer: Flyer, gibs: List<FlyerGib>): List<LandingProducts> {
        // Looked up once and shared by every Product entry.
        val retailer = RetailersRepository.get().getRetailerById(flyer.retailerId)
        val resources = mutableListOf<LandingProducts>()
        // No hero entry is added when the retailer has no hero picture or the request for it
        // fails.
        heroImage(flyer.retailerId)?.let { resources.add(LandingProductsItem.HeroImage(it)) }
        // hideUnpublishDate is false here, so the validity shows both the start and the end date.
        resources.add(LandingProductsItem.Expiration(flyer.startDate, flyer.endDate, hideUnpublishDate = false))
        // An empty page 1 gives the NO_ITEMS state, with neither a search field nor products.
        if (gibs.isEmpty()) {
            resources.add(LandingProductsItem.EmptyState(TypeEmptyState.NO_ITEMS))
        } else {
            // Cleared first, so a repeated first load keeps no products from an earlier one.
            searchProducts.clear()
            searchProducts.addAll(gibs)
            resources.add(LandingProductsItem.Search(searchProducts))
            gibs.forEachIndexed { index, gib -> resources.add(LandingProductsItem.Product(index, gib, retailer)) }
        }
        // A flyer whose products fit in one page ends with the related flyers right away.
        if (!hasMorePages) resources.addAll(crossellResources(flyer))
        return resources
    }

    /** The retailer's hero picture; null when it has none. */
    private suspend fun heroImage(retailerId: Int): AssetHeroImage? =
        ApiOrchestratorProvider.apiOrchestration.assetsServiceDao.getRetailerAssets(retailerId, HERO_IMAGE_ASSET)
            .map { it.toAssetHeroImage() }
            .getOrNull()
            ?.takeIf { !it.imageUrl.isNullOrEmpty() }

    /** The flyers near the user related to [flyer], under their header; none without a position. */
    private suspend fun crossellResources(flyer: Flyer): List<LandingProducts> {
        // Without a current position there are no related flyers.
        val latLng = getLocationHandler().getCurrentPosition()?.getLatLng() ?: return emptyList()
        // A failing repository call counts as no related flyers.
        val flyers = runCatching { crossellRepository.getFlyersCrossSell(flyer, latLng) }.getOrDefault(emptyList())
        if (flyers.isEmpty()) return emptyList()
        // The header is added only when at least one flyer exists, and each FlyerCrossell gets its
        // index among them.
        return listOf(LandingProductsItem.CrossellHeader) +
            flyers.mapIndexed { index, crossellFlyer -> LandingProductsItem.FlyerCrossell(index, crossellFlyer) }
    }

    /**
     * The list was scrolled near its end: the next page of products is appended (after the last
     * one, the related flyers).
     */
    fun onBottomAlmostReached() {
        val flyer = initialFlyer
        // page == 0 means page 1 hasn't loaded yet, and once hasMorePages is false no further page
        // is requested.
        if (viewType != ProductsListType.FLYER || flyer == null || loading || page == 0 || !hasMorePages) {
            return
        }
        loading = true
        viewModelScope.launch {
            fetchPage(flyer, page + 1).onSuccess { gibs ->
                val retailer = RetailersRepository.get().getRetailerById(flyer.retailerId)
                // Indexes continue from the products already loaded, so they are taken before
                // products grows. With 20 loaded, for example, the first product of page 2 gets
                // index 20.
                val appended = gibs.mapIndexed { index, gib ->
                    LandingProductsItem.Product(products.size + index, gib, retailer)
                }
                products = products + gibs
                searchProducts.addAll(gibs)
                // The related flyers follow only the last page, which fetchPage has just flagged
                // through hasMorePages.
                mutableOtherResources.emit(if (hasMorePages) appended else appended + crossellResources(flyer))
            }
            // A failed page emits nothing and leaves page unchanged, so the next scroll near the
            // end requests the same page again.
            loading = false
        }
    }

    fun onImpression(
        source: ImpressionIdentifier?,
        collectionType: ImpressionIdentifier?,
        shoppingPlaylistCategoryId: Int,
        isEnrichment: Boolean,
    ) {
        // Only a flyer list tells the landing activity that the product list is showing.
        if (viewType == ProductsListType.FLYER) {
            updateStatus(LandingStatus.PRODUCT_LIST)
        }
    }

    /**
     * A product was tapped: in a flyer list, [openProductDetail] gets what the product detail
     * needs.
     */
    fun onProductTap(
        product: FlyerGib,
        openProductDetail: ((flyerGibId: String, flyer: Flyer, position: Int, viewerSource: ImpressionIdentifier, bottomSheetStatus: BottomSheetStatus) -> Unit)? = null,
    ) {
        // Nothing opens without a flyer or a product id.
        val flyer = initialFlyer ?: return
        val flyerGibId = product.id ?: return
        // The position is the first loaded product equal to product, or -1 if there is none. The
        // detail opens collapsed, with ProductsListIdf as the source when no viewerSource was
        // given.
        openProductDetail?.invoke(
            flyerGibId,
            flyer,
            products.indexOf(product),
            viewerSource ?: ProductsListIdf,
            BottomSheetStatus.COLLAPSED,
        )
    }

    fun onProductDiscoverButtonTap(
        flyerGib: FlyerGib,
        source: ImpressionIdentifier?,
        origin: ImpressionIdentifier,
        button: FlyerGibButtonValue,
    ) = Unit

    fun onProductDiscoverCallButtonTap(flyerGib: FlyerGib, source: ImpressionIdentifier?, origin: ImpressionIdentifier) = Unit

    override fun start(origin: ImpressionIdentifier) = Unit

    override fun back() = Unit

    override fun stop() = Unit

    /**
     * Built on first use, which is the first time related flyers are fetched.
     */
    private val crossellRepository by lazy {
        FlyerCrossellRepositoryImpl(
            crossSellPersonalizedABTest = CrossSellPersonalizedABTest(),
            crossSellPersonalizedABTestM2 = CrossSellPersonalizedABTestM2(),
            apiOrchestration = ApiOrchestratorProvider.apiOrchestration,
        )
    }

    private companion object {
        /** The products of one page. */
        const val PRODUCTS_LIMIT = 20
        /**
         * The asset name requested when loading the retailer's hero picture.
         */
        const val HERO_IMAGE_ASSET = "image_hero"
    }
}

/**
 * Builds ProductsListViewModel from the values held here, since ViewModelProvider needs a factory
 * for a view model with constructor arguments. Any requested class other than this one or a
 * supertype throws.
 */
class ProductsListViewModelFactory(
    private val viewType: ProductsListType,
    private val initialFlyer: Flyer?,
    private val collectionId: Int,
    private val flyerGibImageType: FlyerGibImageType?,
    private val viewerSource: ImpressionIdentifier?,
    private val updateStatus: (LandingStatus) -> Unit,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProductsListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProductsListViewModel(viewType, initialFlyer, collectionId, flyerGibImageType, viewerSource, updateStatus) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
