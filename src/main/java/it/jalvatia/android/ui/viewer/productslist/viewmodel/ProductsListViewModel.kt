package it.jalvatia.android.ui.viewer.productslist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.ProductsListIdf
import it.jalvatia.android.data.mapper.toFlyerGibList
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.ui.viewer.productslist.view.ProductsListType
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetStatus
import it.jalvatia.android.ui.viewer.shared.status.LandingStatus
import it.jalvatia.android.utils.country.getCountryManager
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

    private val mutableResources = MutableStateFlow<List<LandingProducts>>(emptyList())
    private val mutableOtherResources = MutableSharedFlow<List<LandingProducts>>()
    private val mutableEmptyStateVisible = MutableStateFlow(false)
    private val mutableLoadingVisible = MutableStateFlow(false)
    private val mutableToolbarTitle = MutableStateFlow("")
    private var products: List<FlyerGib> = emptyList()
    private var loading = false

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
        if (viewType != ProductsListType.FLYER || flyer == null || loading) {
            return
        }
        loading = true
        mutableEmptyStateVisible.value = false
        mutableLoadingVisible.value = true
        viewModelScope.launch {
            ApiOrchestratorProvider.apiOrchestration.flyerGibServiceDao
                .getFlyerGibsByFlyerId(flyerId = flyer.id, limit = PRODUCTS_LIMIT)
                .map { it.toFlyerGibList(country = getCountryManager().currentCountry) }
                .onSuccess { gibs ->
                    products = gibs
                    mutableResources.value = buildResources(flyer, gibs)
                }
                .onFailure { mutableEmptyStateVisible.value = true }
            mutableLoadingVisible.value = false
            loading = false
        }
    }

    private fun buildResources(flyer: Flyer, gibs: List<FlyerGib>): List<LandingProducts> {
        val retailer = RetailersRepository.get().getRetailerById(flyer.retailerId)
        val resources = mutableListOf<LandingProducts>(
            LandingProductsItem.Expiration(flyer.startDate, flyer.endDate, hideUnpublishDate = false)
        )
        if (gibs.isEmpty()) {
            resources.add(LandingProductsItem.EmptyState(TypeEmptyState.NO_ITEMS))
        } else {
            resources.add(LandingProductsItem.Search(gibs))
            gibs.forEachIndexed { index, gib -> resources.add(LandingProductsItem.Product(index, gib, retailer)) }
        }
        return resources
    }

    /** All the products of the flyer come in the first load, so there is nothing more to load. */
    fun onBottomAlmostReached() = Unit

    fun onImpression(
        source: ImpressionIdentifier?,
        collectionType: ImpressionIdentifier?,
        shoppingPlaylistCategoryId: Int,
        isEnrichment: Boolean,
    ) {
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
        val flyer = initialFlyer ?: return
        val flyerGibId = product.id ?: return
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

    private companion object {
        const val PRODUCTS_LIMIT = 200
    }
}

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
