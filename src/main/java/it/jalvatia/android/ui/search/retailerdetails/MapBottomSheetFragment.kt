/*
 * Shows a Google map of store markers with a bottom sheet that holds either one store's details or
 * a list of stores, and keeps markers, buttons and map padding in step with the sheet's state.
 * onCreate asks the view model to load stores, onViewCreated starts the event collectors and adds
 * the map, and only once the map is ready does it start collecting typeViewMap. From then on,
 * renderViewMap draws markers, swaps the sheet's child fragment and opens or collapses the sheet.
 * Markers are tied to stores through storeMarkers, and retailer logos are cached in logoCache.
 * Camera gestures, marker taps, map taps and sheet state changes feed back to the view model,
 * which emits the next map state.
 */
package it.jalvatia.android.ui.search.retailerdetails

import android.graphics.Bitmap
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.position.PositionCore

import it.jalvatia.android.R
import it.jalvatia.android.databinding.FragmentMapBottomsheetBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.base.fragment.BaseFragment
import it.jalvatia.android.ui.common.customviews.DCLoadingView
import it.jalvatia.android.ui.common.customviews.positionbanner.PositionBannerListener
import it.jalvatia.android.ui.common.customviews.positionbanner.PositionBannerView
import it.jalvatia.android.ui.map.OnBackPressed
import it.jalvatia.android.ui.map.viewmodel.MapBottomSheetViewModel
import it.jalvatia.android.ui.map.viewmodel.MapBottomSheetViewModelFactory
import it.jalvatia.android.ui.map.viewmodel.MapSharedViewModel
import it.jalvatia.android.ui.map.viewmodel.PositionBannerAction
import it.jalvatia.android.ui.map.viewmodel.PositionBannerStatus
import it.jalvatia.android.ui.map.viewmodel.TypeSheetStatus
import it.jalvatia.android.ui.map.viewmodel.TypeViewMap
import it.jalvatia.android.ui.search.retailerdetails.bus.BottomSheetBehaviourEventBus
import it.jalvatia.android.ui.search.retailerdetails.bus.BottomSheetStatus
import it.jalvatia.android.ui.search.retailerdetails.liststores.ListStoresFragment
import it.jalvatia.android.utils.MapsHelper
import it.jalvatia.android.utils.coroutines.getDefaultExceptionHandler
import it.jalvatia.android.utils.ext.getImpressionIdentifier
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.permissions.PermissionUtils
import it.jalvatia.android.utils.permissions.PermissionUtilsImpl
import it.jalvatia.android.utils.permissions.location.LocationAndroidUtils
import it.jalvatia.android.utils.permissions.location.LocationAndroidUtilsImpl
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopy
import it.jalvatia.android.utils.permissions.location.LocationPermissionCopyImpl
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandlerCoroutines
import it.jalvatia.android.utils.permissions.location.LocationPermissionHandlerCoroutinesImpl
import it.jalvatia.android.utils.permissions.location.SnackbarUtils
import it.jalvatia.android.utils.permissions.location.startRequestFrom

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MapBottomSheetFragment :
  BaseFragment(),
  OnMapReadyCallback,
  GoogleMap.OnMarkerClickListener,
  GoogleMap.OnCameraMoveStartedListener,
  GoogleMap.OnCameraIdleListener,
  GoogleMap.OnMapClickListener,
  OnBackPressed {
  private lateinit var binding: FragmentMapBottomsheetBinding
  /**
   * replay = 1 lets a collector that subscribes later still receive the most recent position; the
   * flow is handed to the view model factory.
   */
  private val latLngFlow = MutableSharedFlow<LatLng>(replay = 1)
  /**
   * Marker-to-store lookup used by taps and highlighting. Entries are added only when addMarker
   * succeeds, and clearMap and onDestroyView empty it. renderViewMap treats an empty map as
   * "markers need drawing".
   */
  private val storeMarkers = LinkedHashMap<Marker, Store>()
  /**
   * Logo bitmaps handed to loadRetailerLogo so repeated icon updates can reuse them; emptied in
   * onDestroyView.
   */
  private val logoCache = LinkedHashMap<String, Bitmap>()
  private val glide: RequestManager by lazy { Glide.with(this) }
  private var googleMap: GoogleMap? = null
  /**
   * Read by showStoreDetailState to decide whether to recenter on the selected marker; set back to
   * true on every camera idle and on each StoreDetail render.
   */
  private var shouldCenterOnMarker = true
  /**
   * Reference point for the distance check in onCameraIdle. It is null until the first idle, and
   * it moves only when a refresh is triggered.
   */
  private var lastCameraTarget: LatLng? = null
  /**
   * Reset whenever the fragment becomes invisible, so each return to visible sends exactly one
   * impression.
   */
  private var impressionSent: Boolean = false
  private var impressionIdentifier: ImpressionIdentifier? = null

  private val locationAndroidUtils: LocationAndroidUtils by lazy { LocationAndroidUtilsImpl(requireActivity()) }
  private val permissionUtils: PermissionUtils by lazy { PermissionUtilsImpl(requireContext()) }
  private val locationPermissionHandler: LocationPermissionHandlerCoroutines by lazy {
    LocationPermissionHandlerCoroutinesImpl(
      permissionUtils,
      locationAndroidUtils
    )
  }
  private val locationPermissionCopy: LocationPermissionCopy by lazy {
    LocationPermissionCopyImpl(
      locationAndroidUtils,
      permissionUtils
    )
  }

  /**
   * The idle callback carries no reason, so the reason from onCameraMoveStarted is kept here for
   * onCameraIdle.
   */
  private var cameraMoveReason: Int = 0

  // SHARED VIEW MODEL
  private val mapSharedViewModel: MapSharedViewModel by activityViewModels()

  private val bottomSheet: LinearLayout by lazy { binding.sheetMap.bottomSheet }
  private val infoAllStoresContainer: ConstraintLayout by lazy { binding.containerInfoAllStores }
  private val allStoresButton: Button by lazy { binding.allStores }
  private val geolocalizeButton: ImageButton by lazy { binding.geolocalize }
  private val loaderView: DCLoadingView by lazy { binding.loader }
  private val positionBannerView by lazy { binding.positionBanner }

  /**
   * Both arguments are read with the typed getters on API 33+ and with cast getters below it. A
   * missing or mismatched sheet status falls back to STORE_DETAIL, while a missing sheet type
   * stays null.
   */
  private val viewModel: MapBottomSheetViewModel by viewModels {
    MapBottomSheetViewModelFactory(
      latLngFlow = latLngFlow,
      bottomSheetType =
      arguments?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          it.getParcelable(ARG_TYPE_SHEET_TYPE, BottomSheetType::class.java)
        } else {
          @Suppress("DEPRECATION")
          it.getParcelable<Parcelable>(ARG_TYPE_SHEET_TYPE) as? BottomSheetType
        }
      },
      locationPermissionCopy = locationPermissionCopy,
      locationPermissionHandler = locationPermissionHandler,
      typeSheetStatus =
      arguments?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          it.getSerializable(
            ARG_TYPE_SHEET_STATUS,
            TypeSheetStatus::class.java
          )
        } else {
          @Suppress("DEPRECATION")
          it.getSerializable(ARG_TYPE_SHEET_STATUS) as? TypeSheetStatus
        }
      }
        ?: TypeSheetStatus.STORE_DETAIL
    )
  }

  /**
   * Bundle.getFloat returns 0f for a missing key, so 12f applies only when there are no arguments
   * at all; newInstance always stores a value.
   */
  private val zoomLevel by lazy { arguments?.getFloat(ARG_ZOOM_LEVEL) ?: 12f }
  /**
   * As with zoomLevel, the false fallback is used only when arguments are null.
   */
  private val isFromMapActivity by lazy {
    arguments?.getBoolean(ARG_IS_FROM_MAP_ACTIVITY) ?: false
  }

  private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
  private val bottomSheetCallback by lazy { BottomSheetStateCallback(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    hasMenu = false
    super.onCreate(savedInstanceState)
    impressionIdentifier =
      arguments
        ?.let {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.getSerializable(
              ARG_SOURCE,
              ImpressionIdentifier::class.java
            )
          } else {
            @Suppress("DEPRECATION")
            it.getSerializable(ARG_SOURCE) as? ImpressionIdentifier
          }
        }.getImpressionIdentifier()
    // Loading starts before any view exists. Its results reach the screen only after onMapReady
    // begins collecting typeViewMap.
    viewModel.getStoreDependOnType()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentMapBottomsheetBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Markers and bitmaps belong to the view being torn down; keeping them would let lookups match
    // markers from a map that is gone.
    logoCache.clear()
    storeMarkers.clear()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The collectors start before the map exists, so each of them null-checks googleMap or works
    // only on views.
    collectPositionBannerStatus()
    collectPositionBannerActions()
    collectStoreClicked()
    collectCenterStore()
    collectBottomSheetType()
    viewModel.collectBottomSheetType()
    viewModel.collectLocationTypeUpdate()

    // The map arrives asynchronously through getMapAsync, and onMapReady then continues the setup.
    addMapFragment(parentFragmentManager)
    setupBottomSheet()
    setupAllStoresButton(allStoresButton)
    setupGeolocalizeButton(geolocalizeButton)

    positionBannerView.apply {
      setSource(PositionBannerView.SourceBanner.FROM_MAP)
      setListener(
        object : PositionBannerListener {
          override fun onClickButton() {
            viewModel.onClickBannerButton()
          }

          override fun onClickDontAskAgainButton() {
            viewModel.onClickHideForeverBannerButton()
          }
        }
      )
    }
    // Called after the listener is attached, so banner button taps are delivered from the first
    // display.
    viewModel.fetchBannerPositionInfoIfNeeded()
  }

  private fun observeTypeViewMap() {
    viewLifecycleOwner.lifecycleScope.launch(getDefaultExceptionHandler()) {
      // Collection stops below STARTED and restarts on return, so the latest map state is rendered
      // again after the screen comes back.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.typeViewMap.collect { viewMap ->
          renderViewMap(viewMap)
        }
      }
    }
  }

  /**
   * Maps each view-model state onto the map and the sheet. Loading wipes every marker, Map draws
   * all of them, and StoreToOpen and ListStores draw only when none exist, so an already-drawn set
   * and its selection survive.
   */
  private fun renderViewMap(viewMap: TypeViewMap) {
    when (viewMap) {
      TypeViewMap.Loading -> {
        clearMap()
        loaderView.visible()
      }

      is TypeViewMap.NoStores -> {
        loaderView.gone()
        showNoStores(viewMap.retailerName)
      }

      is TypeViewMap.StoreToOpen -> {
        // On an empty map the markers are drawn first so openStore can find one; openStore does
        // nothing if no marker has the store's id.
        if (storeMarkers.isEmpty()) {
          clearMap()
          showStoreMarkers(viewMap.stores)
        }
        openStore(viewMap.store)
      }

      is TypeViewMap.Map -> {
        loaderView.gone()
        hideNoStoresCard()
        showStoreMarkers(viewMap.stores)
        showStoreSheets()
      }

      is TypeViewMap.StoreDetail -> {
        // The sheet content is swapped before the sheet is toggled, so the collapsed or expanded
        // sheet shows the new store.
        replaceSheetFragment(
          StoreDetailsFragment.newInstance(
            viewMap.store,
            impressionIdentifier,
            isFromMapActivity
          )
        )
        shouldCenterOnMarker = true
        geolocalizeButton.noPrecise()
        updateStoreMarkerLogo(viewMap.store, TypeMarker.SELECTED)
        toggleStoreDetailSheet()
      }

      is TypeViewMap.ListStores -> {
        replaceSheetFragment(ListStoresFragment.newInstance(viewMap.retailerName, viewMap.stores))
        if (storeMarkers.isEmpty()) {
          clearMap()
          showStoreMarkers(viewMap.stores)
        }
        hideNoStoresCard()

        // Any store still highlighted from a detail view is returned to the unselected icon before
        // the list sheet is shown.
        viewModel.lastStoreOpened?.let {
          updateStoreMarkerLogo(it, TypeMarker.UNSELECTED)
        }
        resetAllStoresSheet()
      }
    }
  }

  /**
   * The map is stored and configured before typeViewMap is collected, so renderViewMap always has
   * a map to draw on.
   */
  override fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = configureMap(googleMap)
    observeTypeViewMap()

    // Pushes the known device location, if any, so stores near it can be loaded.
    PositionCore.getCurrentIdcLocation().latLng?.let {
      notifyNewPosition(it)
    }
  }

  /**
   * Always returns true, which tells the Maps SDK the tap is consumed, so the default info window
   * and camera move never happen. Taps on markers missing from storeMarkers, such as the
   * current-position one, are ignored, and tapping the store already open does nothing.
   */
  override fun onMarkerClick(marker: Marker): Boolean {
    storeMarkers[marker]?.let { store ->
      if (isLastStoreOpened(store)) {
        return true
      }

      viewModel.lastStoreOpened?.let {
        updateStoreMarkerLogo(it, TypeMarker.UNSELECTED)
      }

      viewModel.openStoreDetail(marker, store)
    }
    return true
  }

  /**
   * Acts only while the sheet is collapsed: it unhighlights the open store, clears the selection
   * and hides the sheet. Taps in other states are ignored.
   */
  override fun onMapClick(point: LatLng) {
    if (bottomSheetBehavior.isInCollapsedStatus()) {
      viewModel.lastStoreOpened?.let {
        updateStoreMarkerLogo(it, TypeMarker.UNSELECTED)
      }

      viewModel.resetStoreSelected()
      bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }
  }

  /**
   * Refreshes stores only after a user pan. Example: the first idle just records the target. A 2
   * km gesture pan then exceeds 1500 m, so the target moves and the new position is sent. A 1 km
   * pan sends nothing and keeps the old reference, so a second 1 km pan the same way measures 2 km
   * and does trigger.
   */
  override fun onCameraIdle() {
    val newCameraPosition = googleMap?.cameraPosition?.target ?: return
    shouldCenterOnMarker = true
    val oldCameraPosition = lastCameraTarget ?: run {
      lastCameraTarget = newCameraPosition
      return
    }

    // distanceBetween writes the distance in metres to index 0 and bearings to the later slots;
    // only the distance is used.
    val floatArray = FloatArray(4)
    Location.distanceBetween(
      oldCameraPosition.latitude,
      oldCameraPosition.longitude,
      newCameraPosition.latitude,
      newCameraPosition.longitude,
      floatArray
    )
    val distance = floatArray[0]

    // Only a gesture moving the camera more than 1500 meters triggers a refresh
    if (distance > 1500f && cameraMoveReason.isCameraMoveReasonGesture()) {
      lastCameraTarget = newCameraPosition
      notifyNewPosition(newCameraPosition)
    }
  }

  /**
   * Hiding the sheet as soon as a drag begins keeps it from covering the area being explored.
   */
  override fun onCameraMoveStarted(reason: Int) {
    cameraMoveReason = reason
    if (reason.isCameraMoveReasonGesture()) {
      collapseOnGesture()
    }
  }

  /**
   * Back steps the sheet down one level: expanded goes to collapsed, and collapsed goes to hidden.
   * Any other state returns false, leaving the back press to the host.
   */
  override fun onBackPressed(): Boolean {
    return when (bottomSheetBehavior?.state) {
        BottomSheetBehavior.STATE_EXPANDED -> {
          bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
          true
        }

        BottomSheetBehavior.STATE_COLLAPSED -> {
          bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
          true
        }

        else -> false
      }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // The request code is passed on so the view model can match the answer to the permission type
    // it asked for.
    viewModel.onPermissionResponse(requestCode, grantResults)
  }

  private fun notifyNewPosition(position: LatLng) {
    viewModel.notifyNewPosition(position)
  }

  /**
   * Every status is first reported to the view model. The map padding is then recomputed, because
   * the banner's height counts toward the bottom padding. A ShowBanner without copy leaves the
   * banner as it was.
   */
  private fun collectPositionBannerStatus() {
    lifecycleScope.launch {
      viewModel.positionBannerStatusFlow.collect { status ->
        viewModel.onBannerStatusChanged(status)
        when (status) {
          is PositionBannerStatus.ShowBanner -> {
            status.copy?.let {
              positionBannerView.updateCopy(it)
              positionBannerView.visible()
            }
          }

          PositionBannerStatus.HideBanner, PositionBannerStatus.HideBannerForever -> {
            positionBannerView.gone()
          }

          else -> Unit
        }
        googleMap?.let { updateMapPadding(it) }
      }
    }
  }

  private fun collectPositionBannerActions() {
    lifecycleScope.launch {
      viewModel.positionBannerActionFlow.collect { action ->
        when (action) {
          PositionBannerAction.ShowSnackbar -> {
            SnackbarUtils.showSnackbarPermissionDontAskAgain(
              requireActivity(),
              binding.mapBottomsheetLayout,
              locationPermissionCopy
            )
          }

          is PositionBannerAction.AskPermission -> {
            action.permissionLocationType.startRequestFrom(this@MapBottomSheetFragment)
          }

          // After a permission or position update, the camera moves to the current location, the
          // current-position marker is re-added, and stores are requested for that point.
          PositionBannerAction.UpdatePosition -> {
            googleMap?.let { map ->
              addCurrentPositionMarker(map)
            }
            PositionCore.getCurrentIdcLocation().latLng?.let {
              notifyNewPosition(
                it
              )
            }
          }

          is PositionBannerAction.UpdateCopy -> {
            action.copy?.let { positionBannerView.updateCopy(it) }
          }
        }
      }
    }
  }

  /**
   * isAdded guards getString, which needs an attached context; a detached fragment skips both the
   * camera move and the marker.
   */
  private fun addCurrentPositionMarker(googleMap: GoogleMap) {
    if (isAdded) {
      val currentPositionMarker = PositionCore.getCurrentIdcLocation()

      currentPositionMarker.latLng?.let {
        googleMap.moveCamera(
          CameraUpdateFactory.newLatLngZoom(it, zoomLevel)
        )
      }

      val positionCurrentTitle = getString(R.string.map_current_position)
      currentPositionMarker.addMarkerMe(
        googleMap,
        positionCurrentTitle,
      )
    }
  }

  /**
   * Registers this fragment for marker, idle, move-start and map-click callbacks, then centers on
   * the device position if one is known.
   */
  private fun configureMap(googleMap: GoogleMap): GoogleMap =
    googleMap.apply {
      isIndoorEnabled = false
      uiSettings.isZoomControlsEnabled = false
      setOnMarkerClickListener(this@MapBottomSheetFragment)
      setOnCameraIdleListener(this@MapBottomSheetFragment)
      setOnCameraMoveStartedListener(this@MapBottomSheetFragment)
      setOnMapClickListener(this@MapBottomSheetFragment)
      addCurrentPositionMarker(this)
    }

  /**
   * The sheet starts hidden and opens only when a render step collapses it. The callback is
   * attached first so later state changes reach BottomSheetStateCallback.
   */
  private fun setupBottomSheet() {
    val behavior = BottomSheetBehavior.from(bottomSheet)
    behavior.addBottomSheetCallback(bottomSheetCallback)
    behavior.state = BottomSheetBehavior.STATE_HIDDEN
    bottomSheetBehavior = behavior
    binding.sheetMap.bottomSheetCard.setBackgroundResource(R.drawable.cardview_with_only_top_radius)
  }

  /**
   * commitAllowingStateLoss lets the swap run even after state is saved, at the cost of the change
   * being lost on restore; isAdded avoids touching the manager when detached.
   */
  private fun replaceSheetFragment(fragment: Fragment) {
    if (isAdded) {
      parentFragmentManager
        .beginTransaction()
        .replace(R.id.bottom_sheet_container, fragment)
        .commitAllowingStateLoss()
    }
  }

  private fun setupAllStoresButton(button: Button) {
    button.context?.let { context ->
      val drawable = AppCompatResources.getDrawable(context, R.drawable.icon_list)
      drawable?.let {
        // mutate() gives this button its own drawable state, so the tint does not spread to other
        // users of the same icon.
        it.mutate().setTint(ContextCompat.getColor(context, R.color.icon_color))
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
      }
    }
    button.setOnClickListener { onAllStoresClick(it) }
  }

  private fun setupGeolocalizeButton(button: ImageButton) {
    button.setOnClickListener { onGeolocalizeClick(button, it) }
  }

  /**
   * Hides the sheet, marks the GPS button as selected, then centers on the current position and
   * requests stores there; nothing is requested when no location is known.
   */
  private fun onGeolocalizeClick(
    button: ImageButton,
    view: View?
  ) {
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    button.setImageResource(R.drawable.icon_gps_selected)
    val currentPositionMarker = PositionCore.getCurrentIdcLocation()
    googleMap?.let { updateMapPadding(it) }
    currentPositionMarker.centerOnMap(googleMap, zoomLevel)
    currentPositionMarker.latLng?.let { notifyNewPosition(it) }
  }

  private fun onAllStoresClick(view: View?) {
    viewModel.lastStoreOpened?.let {
      updateStoreMarkerLogo(it, TypeMarker.UNSELECTED)
    }
    viewModel.onAllStoresTap()
  }

  /**
   * Applied when the sheet collapses in detail mode: the map becomes interactive again, and the
   * camera recenters on the selected marker unless shouldCenterOnMarker is false.
   */
  private fun showStoreDetailState() {
    googleMap?.enableMap()
    showStoreSheets()
    if (shouldCenterOnMarker) {
      viewModel.lastMarkerSelected?.centerOnMap(googleMap, zoomLevel)
    }
  }

  /**
   * The all-stores button shows only when the view model holds stores; the GPS button always
   * shows.
   */
  private fun showStoreSheets() {
    if (viewModel.stores.isNotEmpty()) {
      allStoresButton.visible()
    }
    geolocalizeButton.visible()
    googleMap?.let { updateMapPadding(it) }
  }

  private fun addMapFragment(fragmentManager: FragmentManager) {
    val mapFragment = SupportMapFragment.newInstance()
    mapFragment.getMapAsync(this)
    // Unlike replaceSheetFragment this uses commit(), which throws if state has already been
    // saved.
    fragmentManager
      .beginTransaction()
      .replace(R.id.map, mapFragment)
      .commit()
  }

  /**
   * Sent from a coroutine, so the caller does not wait for the bus.
   */
  private fun setBottomSheetStatus(status: BottomSheetStatus) {
    lifecycleScope.launch {
      BottomSheetBehaviourEventBus.sendBottomSheetStatus(status)
    }
  }

  /**
   * Returns null, and registers nothing, when the default bitmap is missing or the map is absent.
   * The marker starts with the default unselected icon centered on the store, and the retailer
   * logo replaces it later.
   */
  private fun AddNewStoreMarker(
    store: Store,
    retailerName: String?
  ): Marker? {
    val defaultDrawable =
      getDefaultBitmap(requireContext())
        ?: return null

    val bitmap =
      BitmapDescriptorFactory.fromBitmap(
        MapsHelper.createDrawableFromView(
          requireContext(),
          defaultDrawable,
          TypeMarker.UNSELECTED
        ),
      )
    val location = LatLng(store.latitude, store.longitude)
    val name = retailerName ?: getString(R.string.map_retailer_name)
    googleMap
      ?.addMarker(
        MarkerOptions()
          .position(location)
          .title(name)
          .snippet(store.address)
          .icon(bitmap)
          .anchor(0.5f, 0.5f)
      )?.also { marker ->
        storeMarkers[marker] = store
        return marker
      }
    return null
  }

  /**
   * Hides the sheet and the all-stores button and keeps the GPS button, then places the no-stores
   * card relative to that button.
   */
  private fun showNoStores(retailerName: String?) {
    binding.labelNoStores.text =
      getString(R.string.retailer_detail_no_stores, retailerName ?: "")
    geolocalizeButton.visible()
    allStoresButton.gone()
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

    val cardView = binding.containerNoStores

    cardView.calculateMarginBottom(resources, geolocalizeButton)
  }

  private fun hideNoStoresCard() {
    binding.containerNoStores.gone()
  }

  /**
   * Compares with ==, so the check follows Store's equals.
   */
  private fun isLastStoreOpened(store: Store) = store == viewModel.lastStoreOpened

  /**
   * Handles a store picked from the list. If the list sheet is expanded, it first shrinks the
   * sheet to detail size, re-enables the map and hides the buttons. A store without a marker is
   * ignored.
   */
  private fun focusStoreMarker(store: Store) {
    val matchingMarker = storeMarkers.findMarkerByStoreId(store.id)
    if (matchingMarker != null) {
      if (bottomSheetBehavior.isInExpandedStatus() &&
        viewModel.typeSheetStatus.isListStores()
      ) {
        bottomSheet.calculateHeightForStoreDetailInverse()
        googleMap?.enableMap()
        hideSheetButtons()
      }
      viewModel.openStoreDetail(matchingMarker, store)
    }
  }

  private fun openStore(store: Store) {
    storeMarkers.findMarkerByStoreId(store.id)?.let { marker ->
      viewModel.openStoreDetail(marker, store)
    }
  }

  private fun centerOnStore(store: Store) {
    storeMarkers.findMarkerByStoreId(store.id)?.let { marker ->
      marker.centerOnMap(googleMap, zoomLevel)
    }
  }

  private fun collectStoreClicked() {
    lifecycleScope.launch {
      BottomSheetBehaviourEventBus.observeStoreClicked().collect { store ->
        focusStoreMarker(store)
      }
    }
  }

  private fun collectCenterStore() {
    lifecycleScope.launch {
      BottomSheetBehaviourEventBus.observeCenterStore().collect { store ->
        centerOnStore(store)
      }
    }
  }

  /**
   * Only a real change of sheet type reloads, and the sheet is hidden so stale content from the
   * old type is not left open.
   */
  private fun collectBottomSheetType() {
    lifecycleScope.launch {
      mapSharedViewModel.bottomSheetType.collect {
        if (viewModel.isBottomSheetTypeChanged(it)) {
          viewModel.onUpdateBottomSheetType(it)
          bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
      }
    }
  }

  /**
   * Returns whether a marker was created, so the caller counts only points that were actually
   * added to the bounds. The logo loads after the marker exists; if creation failed, the logo
   * callback does nothing.
   */
  private fun addStoreToBounds(
    store: Store,
    retailer: Retailer?,
    boundsBuilder: LatLngBounds.Builder,
  ): Boolean {
    val marker = AddNewStoreMarker(store, retailer?.name)

    marker?.let { boundsBuilder.include(it.position) }
    retailer?.let {
      it.loadRetailerLogo(logoCache, glide) { bitmap ->
        marker?.let { storeMarker -> updateMarkerIcon(storeMarker, store, bitmap, TypeMarker.UNSELECTED) }
      }
    }
    return marker != null
  }

  /**
   * GoogleMap.clear also removes the current-position marker; the lookup is emptied too, so taps
   * cannot resolve to removed markers.
   */
  private fun clearMap() {
    googleMap?.clear()
    storeMarkers.clear()
  }

  /**
   * Re-icons viewModel.lastMarkerSelected with the store's logo. If that marker is not in
   * storeMarkers, updateMarkerIcon falls back to the marker with the store's id. An unknown
   * retailer or a null last marker leaves the icons unchanged.
   */
  private fun updateStoreMarkerLogo(
    store: Store,
    typeMarker: TypeMarker,
  ) {
    val retailer = RetailersRepository.get().getRetailerById(store.retailerId) ?: return
    retailer.loadRetailerLogo(logoCache, glide) { bitmap ->
      viewModel.lastMarkerSelected?.let { lastMarker ->
        updateMarkerIcon(lastMarker, store, bitmap, typeMarker)
      }
    }
  }

  private fun updateMarkerIcon(
    marker: Marker,
    store: Store,
    bitmap: Bitmap,
    typeMarker: TypeMarker,
  ) {
    // Selected markers get z-index 1, so they draw above overlapping unselected ones at 0.
    val zIndex =
      when (typeMarker) {
        TypeMarker.SELECTED -> 1f
        TypeMarker.UNSELECTED -> 0f
      }

    val newIcon =
      BitmapDescriptorFactory.fromBitmap(
        MapsHelper.createDrawableFromView(
          requireContext(),
          bitmap,
          typeMarker
        ),
      )
    // The marker is matched by identity first and by store id second, so an icon update still
    // lands after the marker set has been redrawn.
    val targetMarker = storeMarkers.findMarkerByMarker(marker) ?: storeMarkers.findMarkerByStoreId(store.id)
    targetMarker?.let {
      it.zIndex = zIndex
      it.setIcon(newIcon)
    }
  }

  /**
   * The current-position marker is added even when the list is empty. With a nonempty list, the
   * camera animates to frame every store marker that was created.
   */
  private fun showStoreMarkers(stores: List<Store>) {
    val positionCurrentMarker = PositionCore.getCurrentIdcLocation()
    val positionCurrentTitle = getString(R.string.map_current_position)
    positionCurrentMarker.addMarkerMe(
      googleMap,
      positionCurrentTitle,
    )

    if (stores.isEmpty()) return

    val boundsBuilder = LatLngBounds.Builder()
    var pointsAddedToBoundsCounter = 0
    for (store in stores) {
      val retailer = RetailersRepository.get().getRetailerById(store.retailerId)
      // When called on the main thread, which is where lifecycleScope collectors run,
      // runOnUiThread runs the block at once, so the counter is current at the check below. A null
      // activity adds no markers, and the method returns before building bounds.
      activity?.runOnUiThread {
        val markerAdded =
          addStoreToBounds(
            store,
            retailer,
            boundsBuilder
          )
        if (markerAdded) {
          pointsAddedToBoundsCounter++
        }
      }
    }

    // LatLngBounds.Builder.build throws when nothing was included, so the camera is left alone if
    // no marker was created.
    if (pointsAddedToBoundsCounter == 0) return

    val bounds = boundsBuilder.build()
    // Zero padding here is added on top of the map padding set by updateMapPadding, which keeps
    // markers clear of the sheet and buttons.
    val cameraUpdateFactory = CameraUpdateFactory.newLatLngBounds(bounds, 0)
    googleMap?.animateCamera(cameraUpdateFactory)
  }

  /**
   * Turns sheet state changes into map and button changes on the owning fragment. Transitional
   * states are ignored, and only the settled states act.
   */
  private class BottomSheetStateCallback(
    private val fragment: MapBottomSheetFragment,
  ) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(
      bottomSheet: View,
      newState: Int,
    ) {
      when (newState) {
        // Hiding the sheet drops the selection, brings the buttons back and removes the sheet's
        // height from the padding.
        BottomSheetBehavior.STATE_HIDDEN -> {
          fragment.clearStoreSelection()
          fragment.googleMap?.let {
            fragment.updateMapPadding(it)
          }
        }

        BottomSheetBehavior.STATE_EXPANDED -> {
          fragment.restoreSheetState()
          fragment.setBottomSheetStatus(BottomSheetStatus.EXPANDED)
        }

        // The collapsed UI depends on the sheet's content: list mode shows only the GPS button,
        // and detail mode also recenters on the selected marker.
        BottomSheetBehavior.STATE_COLLAPSED -> {
          if (fragment.viewModel.typeSheetStatus.isListStores()) {
            fragment.showAllStoresState()
          } else {
            fragment.showStoreDetailState()
          }
          fragment.setBottomSheetStatus(BottomSheetStatus.COLLAPSED)
        }

        BottomSheetBehavior.STATE_SETTLING,
        BottomSheetBehavior.STATE_DRAGGING,
        BottomSheetBehavior.STATE_HALF_EXPANDED,
        -> Unit
      }
    }

    override fun onSlide(
      bottomSheet: View,
      slideOffset: Float,
    ) = Unit
  }

  /**
   * Padding is recomputed because the all-stores button's height is part of the bottom padding.
   */
  private fun hideSheetButtons() {
    allStoresButton.gone()
    geolocalizeButton.gone()
    googleMap?.let { updateMapPadding(it) }
  }

  /**
   * Restores the buttons and unhighlights the open store before the view model forgets it, since
   * the unhighlight reads lastStoreOpened.
   */
  private fun clearStoreSelection() {
    showStoreSheets()
    viewModel.lastStoreOpened?.let {
      updateStoreMarkerLogo(it, TypeMarker.UNSELECTED)
    }
    viewModel.resetStoreSelected()
  }

  /**
   * An expanded sheet disables map interaction, and in detail mode the camera recenters on the
   * selected marker above the sheet.
   */
  private fun restoreSheetState() {
    googleMap?.disableMap()
    when (viewModel.typeSheetStatus) {
      TypeSheetStatus.LIST_STORES -> {
        allStoresButton.gone()
        geolocalizeButton.gone()
      }

      TypeSheetStatus.STORE_DETAIL -> {
        hideSheetButtons()
        viewModel.lastMarkerSelected?.centerOnMap(googleMap, zoomLevel)
      }

      else -> Unit
    }
  }

  private fun showAllStoresState() {
    googleMap?.enableMap()
    allStoresButton.gone()
    geolocalizeButton.visible()
    googleMap?.let { updateMapPadding(it) }
  }

  private fun collapseOnGesture() {
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    geolocalizeButton.noPrecise()
  }

  /**
   * Bottom padding is the sheet part plus the visible overlays. Example: collapsed gives the peek
   * dimen P; an all-stores button of 120 px and a banner of 200 px add 320, plus the margin dimen
   * M once, for P + 320 + M. When expanded in list mode the sheet part is 0.
   */
  private fun updateMapPadding(googleMap: GoogleMap) {
    val bottomSheetHeight =
      if (bottomSheetBehavior.isInHiddenStatus()) {
        0
      } else if (bottomSheetBehavior.isInExpandedStatus() && (viewModel.typeSheetStatus == TypeSheetStatus.STORE_DETAIL)) {
        bottomSheet.height
      } else if (bottomSheetBehavior.isInCollapsedStatus()) {
        resources.getDimensionPixelSize(R.dimen.retailer_details_sheet_peek)
      } else {
        0
      }
    var currentVisibleViewsHeight = 0

    if (allStoresButton.isVisible) {
      currentVisibleViewsHeight += allStoresButton.height
    }
    if (positionBannerView.isVisible) {
      currentVisibleViewsHeight += positionBannerView.height
    }
    currentVisibleViewsHeight +=
      if (positionBannerView.isVisible || allStoresButton.isVisible) {
        resources.getDimensionPixelSize(R.dimen.retailer_details_margin_button_all_stores)
      } else {
        0
      }

    googleMap.setPadding(
      0,
      0,
      resources.getDimensionPixelSize(R.dimen.retailer_details_map_padding_right),
      bottomSheetHeight + currentVisibleViewsHeight
    )
  }

  /**
   * If already collapsed, it applies the list UI and resizes the sheet directly. Otherwise it
   * resizes and collapses the sheet, and the collapsed callback then applies the list UI.
   */
  private fun resetAllStoresSheet() {
    allStoresButton.gone()
    when (bottomSheetBehavior?.state) {
      BottomSheetBehavior.STATE_COLLAPSED -> {
        showAllStoresState()
        bottomSheet.calculateHeightForAllStoresSheet(resources.getDimensionPixelSize(R.dimen.retailer_details_sheet_peek))
      }

      else -> {
        bottomSheet.calculateHeightForAllStoresSheet()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
      }
    }
  }

  /**
   * If already collapsed, it applies the detail UI and reports COLLAPSED itself. If expanded, it
   * repads, recenters and reports EXPANDED. Otherwise it sizes the sheet and collapses it, and the
   * callback takes over.
   */
  private fun toggleStoreDetailSheet() {
    when (bottomSheetBehavior?.state) {
      BottomSheetBehavior.STATE_COLLAPSED -> {
        showStoreDetailState()
        bottomSheet.calculateHeightForStoreDetail(resources.getDimensionPixelSize(R.dimen.retailer_details_sheet_peek))
        setBottomSheetStatus(BottomSheetStatus.COLLAPSED)
      }

      BottomSheetBehavior.STATE_EXPANDED -> {
        googleMap?.let { updateMapPadding(it) }
        viewModel.lastMarkerSelected?.centerOnMap(
          googleMap,
          zoomLevel
        )
        setBottomSheetStatus(BottomSheetStatus.EXPANDED)
      }

      else -> {
        bottomSheet.calculateHeightForStoreDetail()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
      }
    }
  }

  companion object {
    /**
     * Argument keys are the class's canonical name plus a suffix.
     */
    private val ARG_SOURCE = MapBottomSheetFragment::class.java.canonicalName + ".source"
    private val ARG_TYPE_SHEET_STATUS = MapBottomSheetFragment::class.java.canonicalName + ".typeSheetStatus"
    private val ARG_TYPE_SHEET_TYPE = MapBottomSheetFragment::class.java.canonicalName + ".typeSheetType"
    private val ARG_ZOOM_LEVEL = MapBottomSheetFragment::class.java.canonicalName + ".zoomLevel"
    private val ARG_IS_FROM_MAP_ACTIVITY = MapBottomSheetFragment::class.java.canonicalName + ".isFromMapActivity"

    /**
     * The source and sheet type are stored only when non-null, so their readers can get null.
     * Status, zoom and the flag are always stored.
     */
    fun newInstance(
      source: ImpressionIdentifier?,
      typeSheetStatus: TypeSheetStatus,
      bottomSheetType: BottomSheetType?,
      zoomLevel: Float = 12f,
      isFromMapActivity: Boolean,
    ): MapBottomSheetFragment =
      MapBottomSheetFragment().apply {
        arguments =
          Bundle().apply {
            source?.let {
              putSerializable(ARG_SOURCE, it)
            }
            bottomSheetType?.let {
              putParcelable(ARG_TYPE_SHEET_TYPE, it)
            }
            putSerializable(ARG_TYPE_SHEET_STATUS, typeSheetStatus)
            putFloat(ARG_ZOOM_LEVEL, zoomLevel)
            putBoolean(ARG_IS_FROM_MAP_ACTIVITY, isFromMapActivity)
          }
      }
  }

  /**
   * Clearing the flag here lets the next becomeVisibleToUser send a fresh impression.
   */
  override fun becomeInvisibleToUser() {
    super.becomeInvisibleToUser()
    viewModel.onBecomeInvisible()
    impressionSent = false
  }

  /**
   * The view model is told of visibility first; the impression is sent once per visible period.
   */
  override fun becomeVisibleToUser() {
    super.becomeVisibleToUser()
    viewModel.onBecomeVisible()
    if (!impressionSent) {
      impressionSent = true
      viewModel.onImpressionTab()
    }
  }
}
