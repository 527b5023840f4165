/*
 * Loads one gib of a flyer and builds two views of it, the preview status and the ordered sections
 * of the expanded list, both set together by publish. loadData fetches the gib, its variant family
 * and its saved state, and publishes once. It then looks up the nearest store, its hours and the
 * more-info box, and publishes again with those sections at the end. Selecting a variant switches
 * the gib id, drops the loaded state through getResources and reloads, but keeps the variant list.
 * The expand and favourite states live in state flows that the list can also read directly as
 * ProductDetailsStateProvider.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment

import it.jalvatia.android.ui.storedetails.setUpOpenHours
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.core.Country
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.networking.service.flyergib.FlyerGibServiceDao
import com.melretec.networking.service.storehour.StoreHourServiceDao
import it.jalvatia.android.data.mapper.toStoreHour
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.MoreInfoValue
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.shoppinglist.usecases.productdetail.AddProductToShoppingListUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.productdetail.GetAllFavoriteGibsByListOfFlyerGibsIdUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetNearestStoreOfFlyerUseCase
import it.jalvatia.android.ui.shoppinglist.usecases.shoppinglist.GetNearestStoreUseCase
import it.jalvatia.android.ui.viewer.productdetails.bus.ProductDetailsBottomSheetEventBus
import it.jalvatia.android.ui.viewer.productdetails.listener.ProductDetailsStateProvider
import it.jalvatia.android.ui.viewer.productdetails.listener.VariantItemListener
import it.jalvatia.android.ui.viewer.productdetails.model.FlyerGibLight
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetail
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.model.VariantListSource
import it.jalvatia.android.ui.viewer.productdetails.model.toFlyerGibLight
import it.jalvatia.android.ui.viewer.productdetails.repository.MoreInfoRepository
import it.jalvatia.android.ui.viewer.productdetails.repository.MoreInfoRepositoryImpl
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ToggleProduct
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ToggleProductImpl
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ToggleProductParams
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetSlideStatus
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetStatus
import it.jalvatia.android.utils.location.LocationCountryProvider
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads one gib of a flyer for the product details: the preview shown while the bottom sheet is
 * collapsed and the sections of the expanded list (the gib first, then the nearest store of the
 * flyer's retailer and the retailer's more-info box as they arrive). It also keeps the expand
 * states of the list, the favourite state of the gib and saves or removes it on a tap.
 *
 * viewerSource, source, the shopping playlist values and order say where the details were opened
 * from.
 */
class ProductDetailsViewModel(
    flyerGibId: String,
    val flyer: Flyer,
    private val gibGroupId: Int,
    val viewerSource: ImpressionIdentifier,
    val source: ImpressionIdentifier,
    val shoppingPlaylistType: ImpressionIdentifier?,
    val shoppingPlaylistCategory: Int?,
    val order: Int,
    private val flyerGibServiceDao: FlyerGibServiceDao = ApiOrchestratorProvider.apiOrchestration.flyerGibServiceDao,
    private val storeHourServiceDao: StoreHourServiceDao = ApiOrchestratorProvider.apiOrchestration.storeHourServiceDao,
    private val countryProvider: LocationCountryProvider = LocationCountryProvider.create(),
    private val getNearestStoreUseCase: GetNearestStoreUseCase = GetNearestStoreOfFlyerUseCase(),
    private val moreInfoRepository: MoreInfoRepository = MoreInfoRepositoryImpl(),
    private val retailerProvider: (Int) -> Retailer? = { RetailersRepository.get().getRetailerById(it) },
    private val toggleProduct: ToggleProduct = ToggleProductImpl(AddProductToShoppingListUseCase()),
    private val getFavoriteGibs: GetAllFavoriteGibsByListOfFlyerGibsIdUseCase = GetAllFavoriteGibsByListOfFlyerGibsIdUseCase(),
) : ViewModel(), VariantItemListener, ProductDetailsStateProvider {

    // The id loadData fetches; it starts as the constructor's id and changes only in
    // onVariantSelected.
    private var currentFlyerGibId: String = flyerGibId
    // Null until a load succeeds, and again after getResources; while it is set, loadData skips
    // the backend, and taps that need the gib do nothing while it is null.
    private var flyerGib: FlyerGibLight? = null
    /** The gib with its variants (the parent first, then its children); empty for a single gib. */
    private var variantGibs: List<FlyerGibLight> = emptyList()
    // Set by loadStoreSections; it is null when no store was found, and again after getResources.
    // onStoreMapTap hands it out as it is.
    private var nearestStore: Store? = null
    // Cancelled before a new load starts and in getResources, so two loads never run side by side.
    private var loadJob: Job? = null
    // Collects the saved state of one gib; observeFavorite replaces it and exit stops it.
    private var favoriteJob: Job? = null

    private val mutableFragmentStatus =
        MutableStateFlow<ProductDetailsFragmentStatus>(ProductDetailsFragmentStatus.Loading)
    private val mutablePreviewInfo = MutableStateFlow<ProductPreviewStatus>(ProductPreviewStatus.Loading)
    private val mutableAttributesExpanded = MutableStateFlow(false)
    private val mutableDescriptionExpanded = MutableStateFlow(false)
    private val mutableFavoriteButtonAction = MutableStateFlow(FavoriteButtonAction.SAVE)
    // One-shot outcomes of favourite taps. There is no replay, so an outcome emitted while nothing
    // collects is lost; the single extra slot lets tryEmit buffer an outcome for a collector that
    // has not caught up.
    private val mutableFavoriteButtonStatus = MutableSharedFlow<FavoriteButtonStatus>(extraBufferCapacity = 1)

    val fragmentStatusFlow: StateFlow<ProductDetailsFragmentStatus> = mutableFragmentStatus.asStateFlow()
    val previewInfoFlow: StateFlow<ProductPreviewStatus> = mutablePreviewInfo.asStateFlow()
    val attributesExpandedFlow: StateFlow<Boolean> = mutableAttributesExpanded.asStateFlow()
    val descriptionExpandedFlow: StateFlow<Boolean> = mutableDescriptionExpanded.asStateFlow()
    val favoriteButtonActionFlow: StateFlow<FavoriteButtonAction> = mutableFavoriteButtonAction.asStateFlow()
    val favoriteButtonStatusFlow: Flow<FavoriteButtonStatus> = mutableFavoriteButtonStatus

    override val isAttributesExpanded: Boolean
        get() = mutableAttributesExpanded.value
    override val isDescriptionExpanded: Boolean
        get() = mutableDescriptionExpanded.value
    override val favoriteButtonAction: FavoriteButtonAction
        get() = mutableFavoriteButtonAction.value

    // Both forward the flows of the shared bus object, so every view model instance and every
    // collector receives the same events.
    fun observeBottomSheetStatus(): Flow<BottomSheetStatus> = ProductDetailsBottomSheetEventBus.bottomSheetStatus

    fun observeBottomSheetSlideStatus(): Flow<BottomSheetSlideStatus> =
        ProductDetailsBottomSheetEventBus.bottomSheetSlideStatus

    /**
     * Loads the gib unless it is loaded already; then the store and more-info sections follow.
     */
    fun loadData() {
        // A loaded gib is republished without a backend call, together with the store sections
        // already kept. The favourite collector is restarted because exit may have stopped it.
        val loaded = flyerGib
        if (loaded != null) {
            observeFavorite(loaded)
            publish(loaded)
            return
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Both statuses go back to Loading first, so the views stop showing the previous gib
            // while the new one is fetched.
            mutableFragmentStatus.value = ProductDetailsFragmentStatus.Loading
            mutablePreviewInfo.value = ProductPreviewStatus.Loading
            val country: Country? = countryProvider.getCountry()
            // mapCatching folds a failed mapping into the same Result as a failed fetch, so both
            // reach the Error branch below.
            val result = flyerGibServiceDao.getFlyerGibForId(currentFlyerGibId)
                .mapCatching { it.toFlyerGibLight(gibGroupId, country) }
            val gib = result.getOrElse {
                Timber.e(it)
                mutableFragmentStatus.value = ProductDetailsFragmentStatus.Error
                mutablePreviewInfo.value = ProductPreviewStatus.Error
                return@launch
            }
            flyerGib = gib
            // The family list survives getResources, so picking a sibling variant reuses it; only
            // a gib outside the current list triggers a new lookup. Example: the list is [P, C1,
            // C2] and C2 is selected; C2 is found, so no call is made.
            if (variantGibs.none { it.id == gib.id }) variantGibs = loadVariants(gib, country)
            observeFavorite(gib)
            // The first publish shows the gib before the store lookups; loadStoreSections
            // publishes again with their sections added.
            publish(gib)
            loadStoreSections(gib)
        }
    }

    /**
     * Drops what was loaded, so the next [loadData] asks the backend again.
     */
    fun getResources() {
        // Cancelling first keeps a load in progress from publishing a gib that is being dropped.
        // variantGibs is deliberately left as it is.
        loadJob?.cancel()
        flyerGib = null
        nearestStore = null
        storeSections = emptyList()
    }

    // Stops only the favourite collector; loadData starts it again.
    fun exit() {
        favoriteJob?.cancel()
        favoriteJob = null
    }

    fun onProductAttributesHeaderTap() {
        mutableAttributesExpanded.value = !mutableAttributesExpanded.value
    }

    fun onProductDescriptionTap() {
        mutableDescriptionExpanded.value = !mutableDescriptionExpanded.value
    }

    /**
     * Saves the gib to the shopping list, or removes it when saved.
     */
    fun onProductActionMemoTap() {
        // With no gib loaded, or with a null or empty id, the tap does nothing and reports no
        // outcome.
        val gib = flyerGib ?: return
        val productId = gib.id
        if (productId.isNullOrEmpty()) return
        val params = ToggleProductParams(
            retailerId = flyer.retailerId,
            productId = productId,
            flyerId = flyer.id,
            flyerTitle = flyer.title,
            flyerStartDate = flyer.startDate,
            flyerEndDate = flyer.endDate
        )
        // Only the outcome is reported here. The button's SAVE or REMOVE state changes only
        // through the flow collected in observeFavorite.
        viewModelScope.launch {
            toggleProduct.toggle(params)
                .onSuccess { mutableFavoriteButtonStatus.tryEmit(FavoriteButtonStatus.SUCCESS) }
                .onFailure {
                    Timber.e(it)
                    mutableFavoriteButtonStatus.tryEmit(FavoriteButtonStatus.ERROR)
                }
        }
    }

    // Only logs the tap; no call is placed here.
    fun onCallStoreButtonTap(callStoreButton: ProductDetailItem.CallStoreButton) {
        Timber.d("Call store tapped: %s", callStoreButton.labelButton)
    }

    fun onProductActionShowMoreTap(moreButton: ProductDetailItem.MoreButton) {
        Timber.d("Show more tapped: %s", moreButton.actionUrl)
    }

    /**
     * Hands the nearest store of the flyer's retailer (null while unknown) to the caller.
     */
    fun onStoreMapTap(openStore: (Store?) -> Unit) {
        openStore(nearestStore)
    }

    fun onStoreListButtonTap(openStores: (Flyer) -> Unit) {
        openStores(flyer)
    }

    /**
     * Hands the loaded gib and its flyer to the caller; nothing happens before the gib is loaded.
     */
    fun onMenuShareTap(share: (FlyerGibLight, Flyer) -> Unit) {
        flyerGib?.let { share(it, flyer) }
    }

    override fun onVariantSelected(variant: ProductDetailItem.Variant, source: VariantListSource) {
        // A variant without an id, or the one already shown, is ignored. Otherwise the gib, the
        // store and the store sections are dropped, and the new id is fetched from the backend.
        val variantId = variant.flyerGib.id ?: return
        if (variantId == currentFlyerGibId) return
        currentFlyerGibId = variantId
        getResources()
        loadData()
    }

    // The store and more-info sections, which publish appends after the gib's own sections; empty
    // until loadStoreSections finishes, and again after getResources.
    private var storeSections: List<ProductDetail> = emptyList()

    /**
     * A gib with children, or a child, comes with its family: the parent and the children among the
     * gibs of the flyer.
     */
    private suspend fun loadVariants(gib: FlyerGibLight, country: Country?): List<FlyerGibLight> {
        // The family's root is a child's parentId, or the gib's own id when it has children. A gib
        // with neither, or with a null id, has no variants. Example: C2 with parentId P gives P,
        // and P with three children gives P.
        val parentId = gib.parentId ?: gib.id.takeIf { gib.childrenCount > 0 } ?: return emptyList()
        // If the flyer's gibs can't be fetched, the failure is logged and the gib has no variants.
        // The filter keeps the root and its children. sortedBy on a Boolean puts false first and
        // is stable, so a root without a parentId comes first and the children keep backend order.
        // Example: [C1, X, P, C2] filters to [C1, P, C2] and sorts to [P, C1, C2].
        return flyerGibServiceDao.getFlyerGibsByFlyerId(flyer.id, VARIANTS_LIMIT)
            .onFailure { Timber.e(it) }
            .getOrDefault(emptyList())
            .map { it.toFlyerGibLight(gibGroupId, country) }
            .filter { it.id == parentId || it.parentId == parentId }
            .sortedBy { it.parentId != null }
    }

    private fun observeFavorite(gib: FlyerGibLight) {
        // Cancelling the previous collector means only one gib's saved state drives the button. It
        // shows REMOVE when any saved item has this id, SAVE otherwise. An error is logged and
        // ends the collection, leaving the last value in place.
        val id = gib.id ?: return
        favoriteJob?.cancel()
        favoriteJob = viewModelScope.launch {
            getFavoriteGibs(listOf(id))
                .catch { Timber.e(it) }
                .collect { saved: List<ShoppingListItem> ->
                    mutableFavoriteButtonAction.value =
                        if (saved.any { it.flyerGibId == id }) FavoriteButtonAction.REMOVE else FavoriteButtonAction.SAVE
                }
        }
    }

    private suspend fun loadStoreSections(gib: FlyerGibLight) {
        val sections = mutableListOf<ProductDetail>()
        // A failed or empty store lookup adds no store sections, but the more-info box is still
        // requested, with a null phone.
        val store = getNearestStoreUseCase(flyer.id).onFailure { Timber.e(it) }.getOrNull()
        nearestStore = store
        if (store != null) {
            // A failed hours call gives an empty list instead of dropping the store section.
            val hours = storeHourServiceDao.getStoreHour(store.id).getOrNull().orEmpty().map { it.toStoreHour() }.setUpOpenHours()
            sections += ProductDetailItem.StoreDetails(
                address = store.address,
                city = store.city,
                openingHours = hours,
                phoneNumber = store.phone,
                hasButtonCallNearStore = gib.settings?.layout?.callButtonIfExist != null,
                latitude = store.latitude,
                longitude = store.longitude
            )
            sections += ProductDetailItem.StoreMap(
                latitude = store.latitude,
                longitude = store.longitude,
                slug = retailerProvider(flyer.retailerId)?.slug
            )
        }
        // runCatching also catches the CancellationException thrown when loadJob is cancelled.
        // Rethrowing it lets the coroutine stop instead of logging and publishing. Any other
        // failure is logged and treated like Hide.
        val moreInfo = runCatching { moreInfoRepository.fetchMoreInfo(flyer.retailerId, store?.phone) }
            .onFailure { if (it is CancellationException) throw it; Timber.e(it) }
            .getOrNull()
        if (moreInfo is MoreInfoValue.Show) {
            sections += ProductDetailItem.MoreInfo(moreInfo.title, moreInfo.description, moreInfo.cta)
        }
        // The second publish rebuilds every section, with these appended at the end.
        storeSections = sections
        publish(gib)
    }

    private fun publish(gib: FlyerGibLight) {
        val layout = gib.settings?.layout
        val moreButton = layout?.moreButtonIfExist?.let {
            ProductDetailItem.MoreButton(labelButton = it.label, actionUrl = it.attributes?.href)
        }
        val callStoreButton = layout?.callButtonIfExist?.let {
            ProductDetailItem.CallStoreButton(labelButton = it.label, storePhone = it.attributes?.href)
        }
        // Uses the cover image, or publicationUrl when the gib has none.
        val image = gib.gibCoverImages?.imageUrl ?: gib.publicationUrl
        // Set for every variant when any of them has a nonzero starting price; a null price counts
        // as 0. Example: [null, 0.0, 12.5] gives true, and [null, 0.0] gives false.
        val startingPriceIsVisible = variantGibs.any { (it.startingPrice?.digits ?: 0.0) != 0.0 }
        // The variant whose id matches the shown gib is marked selected.
        val variants = variantGibs.map { ProductDetailItem.Variant(it, it.id == gib.id, startingPriceIsVisible) }

        // These five sections are always present, even when the variant list is empty or there are
        // no buttons; the optional sections follow them.
        val sections = mutableListOf<ProductDetail>(
            ProductDetailItem.Image(image),
            ProductDetailItem.Header(
                title = gib.title,
                price = gib.price,
                originalPrice = gib.startingPrice,
                pricePrefix = gib.pricePrefix,
                priceSuffix = gib.priceSuffix,
                sale = gib.sale
            ),
            ProductDetailItem.Expiration(flyer.endDate),
            ProductDetailItem.VariantsList(variants),
            ProductDetailItem.ButtonSection(moreButton, callStoreButton),
        )
        // An empty video URL gives no video section.
        gib.settings?.videoUrl?.takeIf { it.isNotEmpty() }?.let { sections += ProductDetailItem.Video(it) }
        if (!gib.description.isNullOrEmpty()) {
            sections += ProductDetailItem.Description(gib.description)
        }
        sections += storeSections

        // The preview is built in the same call from the same values, so the collapsed and
        // expanded views show the same gib.
        mutableFragmentStatus.value = ProductDetailsFragmentStatus.Content(sections)
        mutablePreviewInfo.value = ProductPreviewStatus.Content(
            ProductPreviewValue(
                title = gib.title,
                image = image,
                price = gib.price,
                originalPrice = gib.startingPrice,
                pricePrefix = gib.pricePrefix,
                priceSuffix = gib.priceSuffix,
                sale = gib.sale,
                moreButton = moreButton,
                callStoreButton = callStoreButton,
                listOfVariant = variants
            )
        )
    }

    private companion object {
        const val VARIANTS_LIMIT = 100
    }
}
