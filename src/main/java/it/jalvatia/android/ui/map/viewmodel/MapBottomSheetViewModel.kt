package it.jalvatia.android.ui.map.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.melretec.location.bus.coroutines.LocationEventBusCoroutines
import com.melretec.networking.ApiOrchestration
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.retailerdetail.RetailerDetailEvent
import it.jalvatia.android.data.mapper.toStoreList
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.search.retailerdetails.BottomSheetType
import it.jalvatia.android.ui.search.retailerdetails.getNearestStore
import it.jalvatia.android.utils.permissions.location.CopyLocationOrigin
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopy
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandlerCoroutines
import it.jalvatia.android.utils.permissions.location.LocationPermissionResponse
import it.jalvatia.android.utils.permissions.location.RequestPermissionLocationOrigin
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The stores map with its bottom sheet. Stores are loaded around each position the screen sends
 * (notifyNewPosition): those of the retailer, of the flyer's retailer or of the categories of the
 * bottom sheet type; with no type, those of every known retailer's category. The first load opens
 * the sheet as typeSheetStatus says (a store's details or the list); later loads only redraw the
 * markers. The location banner follows the permissions the user holds.
 */
class MapBottomSheetViewModel(
    private val latLngFlow: MutableSharedFlow<LatLng>,
    bottomSheetType: BottomSheetType?,
    private val locationPermissionCopy: LocationPermissionCopy,
    private val locationPermissionHandler: LocationPermissionHandlerCoroutines,
    var typeSheetStatus: TypeSheetStatus,
    private val apiOrchestration: ApiOrchestration = ApiOrchestratorProvider.apiOrchestration,
    private val retailersRepository: RetailersRepository = RetailersRepository.get(),
    private val tracker: SFTracker = SFTrackerProvider.get()
) : ViewModel() {

    private val bottomSheetTypeFlow = MutableStateFlow(bottomSheetType)

    /**
     * Replays the last state, so a collector started again (back to STARTED) redraws it; the
     * buffer keeps a quick sequence (Loading, Map, StoreToOpen) in order.
     */
    private val typeViewMapFlow = MutableSharedFlow<TypeViewMap>(replay = 1, extraBufferCapacity = 8)
    val typeViewMap: SharedFlow<TypeViewMap> = typeViewMapFlow

    private val positionBannerStatus = MutableStateFlow<PositionBannerStatus>(PositionBannerStatus.HideBanner)
    val positionBannerStatusFlow: StateFlow<PositionBannerStatus> = positionBannerStatus

    private val positionBannerAction = MutableSharedFlow<PositionBannerAction>(extraBufferCapacity = 8)
    val positionBannerActionFlow: SharedFlow<PositionBannerAction> = positionBannerAction

    var stores: List<Store> = emptyList()
        private set
    var lastStoreOpened: Store? = null
        private set
    var lastMarkerSelected: Marker? = null
        private set

    private var lastPosition: LatLng? = null
    private var firstLoadDone = false
    private var bannerHiddenForever = false
    private var lastBannerStatus: PositionBannerStatus? = null
    private var lastPermissionResponse: LocationPermissionResponse? = null

    private var positionJob: Job? = null
    private var bottomSheetTypeJob: Job? = null
    private var locationTypeJob: Job? = null
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            locationPermissionHandler.observeRequestLocation().collect {
                positionBannerAction.emit(PositionBannerAction.AskPermission(it))
            }
        }
        viewModelScope.launch {
            locationPermissionHandler.observeResponseLocation().collect(::onPermissionAnswer)
        }
        viewModelScope.launch {
            locationPermissionHandler.observeResponseFromSettings().collect(::onPermissionAnswer)
        }
    }

    private val retailerName: String?
        get() = when (val type = bottomSheetTypeFlow.value) {
            is BottomSheetType.ByRetailer -> type.retailer?.name
            else -> null
        }

    /**
     * Starts loading the stores around every position sent by the screen (the latest position is
     * replayed). Called once per fragment creation; a second call keeps the running collection.
     */
    fun getStoreDependOnType() {
        if (positionJob != null) return
        positionJob = viewModelScope.launch {
            latLngFlow.collect { position ->
                lastPosition = position
                startLoad(position)
            }
        }
    }

    /**
     * Reloads the stores around the last position when the bottom sheet type changes.
     */
    fun collectBottomSheetType() {
        if (bottomSheetTypeJob != null) return
        bottomSheetTypeJob = viewModelScope.launch {
            bottomSheetTypeFlow.drop(1).collect {
                lastPosition?.let { position -> startLoad(position) }
            }
        }
    }

    /**
     * A new location type (e.g. GPS after the permission was granted) moves the map to the new
     * position and refreshes the banner.
     */
    fun collectLocationTypeUpdate() {
        if (locationTypeJob != null) return
        locationTypeJob = viewModelScope.launch {
            LocationEventBusCoroutines.observeLocationTypeUpdate().collect {
                positionBannerAction.emit(PositionBannerAction.UpdatePosition)
                fetchBannerPositionInfoIfNeeded()
            }
        }
    }

    fun notifyNewPosition(position: LatLng) {
        latLngFlow.tryEmit(position)
    }

    fun isBottomSheetTypeChanged(bottomSheetType: BottomSheetType): Boolean =
        bottomSheetType != bottomSheetTypeFlow.value

    fun onUpdateBottomSheetType(bottomSheetType: BottomSheetType) {
        resetStoreSelected()
        bottomSheetTypeFlow.value = bottomSheetType
    }

    fun openStoreDetail(marker: Marker, store: Store) {
        lastMarkerSelected = marker
        lastStoreOpened = store
        typeSheetStatus = TypeSheetStatus.STORE_DETAIL
        typeViewMapFlow.tryEmit(TypeViewMap.StoreDetail(store))
    }

    fun resetStoreSelected() {
        lastStoreOpened = null
        lastMarkerSelected = null
    }

    fun onAllStoresTap() {
        typeSheetStatus = TypeSheetStatus.LIST_STORES
        typeViewMapFlow.tryEmit(TypeViewMap.ListStores(retailerName, stores))
    }

    fun onPermissionResponse(requestCode: Int, grantResults: IntArray) {
        locationPermissionHandler.onPermissionResponse(requestCode, grantResults)
    }

    /**
     * The banner shows while a location permission is missing, unless the user hid it for good.
     */
    fun fetchBannerPositionInfoIfNeeded() {
        if (bannerHiddenForever) return
        val copy = locationPermissionCopy.getCopy(CopyLocationOrigin.ADDON_BANNER)
        positionBannerStatus.value = if (copy != null) {
            PositionBannerStatus.ShowBanner(copy)
        } else {
            PositionBannerStatus.HideBanner
        }
    }

    fun onBannerStatusChanged(status: PositionBannerStatus) {
        lastBannerStatus = status
    }

    /**
     * After a "don't ask again" only the settings can grant the permission: the snackbar points
     * there. Otherwise the system request is asked for.
     */
    fun onClickBannerButton() {
        when (lastPermissionResponse) {
            LocationPermissionResponse.DONT_ASK_AGAIN,
            LocationPermissionResponse.DONT_ASK_AGAIN_FOREGROUND -> positionBannerAction.tryEmit(PositionBannerAction.ShowSnackbar)
            else -> locationPermissionHandler.requestPermission(RequestPermissionLocationOrigin.ADDON_BANNER)
        }
    }

    fun onClickHideForeverBannerButton() {
        bannerHiddenForever = true
        positionBannerStatus.value = PositionBannerStatus.HideBannerForever
    }

    /**
     * Coming back to the tab, the permissions may have changed in the meantime.
     */
    fun onBecomeVisible() {
        fetchBannerPositionInfoIfNeeded()
    }

    /**
     * Nothing runs only while the tab is shown, so there is nothing to stop.
     */
    fun onBecomeInvisible() = Unit

    /**
     * The stores tab of a retailer's details was shown.
     */
    fun onImpressionTab() {
        (bottomSheetTypeFlow.value as? BottomSheetType.ByRetailer)?.retailer?.let {
            tracker.trackEvent(RetailerDetailEvent.ImpressionTabStores(it.id))
        }
    }

    private fun onPermissionAnswer(response: LocationPermissionResponse) {
        lastPermissionResponse = response
        val copy = locationPermissionCopy.getCopy(CopyLocationOrigin.ADDON_BANNER)
        when (response) {
            LocationPermissionResponse.DONT_ASK_AGAIN -> positionBannerAction.tryEmit(PositionBannerAction.ShowSnackbar)
            else -> positionBannerAction.tryEmit(PositionBannerAction.UpdateCopy(copy))
        }
        if (lastBannerStatus is PositionBannerStatus.ShowBanner) {
            fetchBannerPositionInfoIfNeeded()
        }
    }

    private fun startLoad(position: LatLng) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { loadStores(position) }
    }

    private suspend fun loadStores(position: LatLng) {
        typeViewMapFlow.emit(TypeViewMap.Loading)
        val loaded = runCatching { fetchStores(bottomSheetTypeFlow.value, position) }
            .onFailure { Timber.e(it) }
            .getOrDefault(emptyList())
        currentCoroutineContext().ensureActive()
        stores = loaded
        if (loaded.isEmpty()) {
            typeViewMapFlow.emit(TypeViewMap.NoStores(retailerName))
            return
        }
        typeViewMapFlow.emit(TypeViewMap.Map(loaded))
        if (firstLoadDone) return
        firstLoadDone = true
        when (typeSheetStatus) {
            TypeSheetStatus.STORE_DETAIL -> {
                val requested = (bottomSheetTypeFlow.value as? BottomSheetType.ByRetailer)?.store
                val store = loaded.firstOrNull { it.id == requested?.id } ?: loaded.getNearestStore()
                store?.let { typeViewMapFlow.emit(TypeViewMap.StoreToOpen(it, loaded)) }
            }
            TypeSheetStatus.LIST_STORES -> typeViewMapFlow.emit(TypeViewMap.ListStores(retailerName, loaded))
        }
    }

    private suspend fun fetchStores(type: BottomSheetType?, position: LatLng): List<Store> =
        when (type) {
            is BottomSheetType.ByRetailer -> type.retailer?.let { storesOfRetailer(it, position) }.orEmpty()
            is BottomSheetType.ByFlyer -> {
                val flyer = apiOrchestration.flyerServiceDao.getFlyer(type.flyerId).getOrThrow()
                retailersRepository.getRetailerById(flyer.retailerId)?.let { storesOfRetailer(it, position) }.orEmpty()
            }
            is BottomSheetType.ByCategoriesFilter -> storesOfCategories(type.categoryIds, position)
            null -> storesOfCategories(retailersRepository.getRetailers().map { it.categoryId }.distinct(), position)
        }

    private suspend fun storesOfRetailer(retailer: Retailer, position: LatLng): List<Store> =
        storesOfCategories(listOf(retailer.categoryId), position).filter { it.retailerId == retailer.id }

    private suspend fun storesOfCategories(categoryIds: List<Int>, position: LatLng): List<Store> =
        categoryIds.flatMap { categoryId ->
            apiOrchestration.storeServiceCoroutinesDao
                .getStoresNearestForCategory(categoryId, position.latitude, position.longitude)
                .getOrThrow()
                .toStoreList()
        }.distinctBy { it.id }
}
