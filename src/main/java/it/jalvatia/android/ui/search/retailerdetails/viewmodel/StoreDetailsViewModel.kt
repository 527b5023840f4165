/*
 * Backs a store details screen by loading a store's flyers, opening hours and extra info from
 * remote services, and by feeding a tracking session with what is shown and how the user leaves.
 * Loading flyers first requires a current position. Only once a position is available does it
 * write the store, retailer and category into the session, request flyers near that point and
 * report how many were shown. Hours and more-info loading never touch the session.
 */
package it.jalvatia.android.ui.search.retailerdetails.viewmodel

import androidx.lifecycle.ViewModel

import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.IDCLocation
import com.melretec.networking.ApiOrchestration
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.storedetails.StoreDetailsSession

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.mapper.flyer.toFlyerList
import it.jalvatia.android.data.mapper.toStoreHour
import it.jalvatia.android.data.model.StoreHour
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.MoreInfoValue
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.sftracker.SessionEventListenerImpl
import it.jalvatia.android.ui.storedetails.setUpOpenHours
import it.jalvatia.android.ui.viewer.productdetails.repository.MoreInfoRepository
import it.jalvatia.android.ui.viewer.productdetails.repository.MoreInfoRepositoryImpl
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Every dependency has a default taken from a shared provider, but any of them can be passed in
 * instead. The session-event listener methods are delegated to an implementation built on the same
 * session.
 */
class StoreDetailsViewModel(
	private val tracker: SFTracker = SFTrackerProvider.get(),
	private val session: StoreDetailsSession = StoreDetailsSession.Factory.get(tracker),
	private val apiOrchestration: ApiOrchestration = ApiOrchestratorProvider.apiOrchestration,
	private val currentLocationProvider: () -> IDCLocation = PositionCore::getCurrentIdcLocation,
	private val moreInfoRepository: MoreInfoRepository = MoreInfoRepositoryImpl(),
	private val retailerProvider: (Int) -> Retailer? = { retailerId -> RetailersRepository.get().getRetailerById(retailerId) },
	private val categoryProvider: (Int) -> Category? = { categoryId -> CategoriesRepository.get().getCategoryById(categoryId) },
) : ViewModel(), SessionEventListener by SessionEventListenerImpl(session) {

	private fun applyStoreToSession(store: Store) {
		session.storeId = store.id
		// The category is looked up only after the retailer is found, so an unknown retailer
		// leaves both payloads unset while storeId is still updated.
		retailerProvider(store.retailerId)?.let { retailer ->
			session.setRetailerPayload(retailer.id, retailer.name)
			categoryProvider(retailer.categoryId)?.let { category ->
				session.setCategoryPayload(category.id, category.name)
			}
		}
	}

	suspend fun fetchStoreFlyers(store: Store): Result<List<Flyer>> {
		// Without coordinates this returns a failure before changing the session or calling the
		// network.
		val location = currentLocationProvider().latLng ?: return Result.failure(Throwable("position is null"))
		applyStoreToSession(store)
		// On success with three flyers, onFlyersShown receives 3. An empty list or a failure
		// reports nothing.
		return apiOrchestration.flyerServiceDao.getFlyersForStore(
			retailerId = store.retailerId ,
			storeId = store.id ,
			location.latitude ,
			location.longitude ,
			100
		)
			.map { it.toFlyerList() }
			.also { result -> result.getOrNull()?.takeIf { it.isNotEmpty() }?.let { session.onFlyersShown(flyersAmount = it.size) } }
	}

	// Each item is converted first, and then setUpOpenHours processes the whole list. A failure
	// passes through unchanged.
	suspend fun fetchStoreHours(store: Store): Result<List<StoreHour>> =
		apiOrchestration.storeHourServiceDao.getStoreHour(store.id)
			.map { list -> list.map { it.toStoreHour() }.setUpOpenHours() }

	// Each exit method just forwards to the session method of the same name.
	fun exitCardPlusLanding() {
		session.exitCardPlusLanding()
	}

	fun exitCardPlusLaunch() {
		session.exitCardPlusLaunch()
	}

	fun exitNavigate() {
		session.exitNavigate()
	}

	fun exitPhoneCall() {
		session.exitPhoneCall()
	}

	fun exitRetailerDetails() {
		session.exitRetailerDetails()
	}

	fun exitViewer() {
		session.exitViewer()
	}

	// Only the retailer id and phone are passed; the store id is not used.
	suspend fun fetchMoreInfo(store: Store): MoreInfoValue {
		return moreInfoRepository.fetchMoreInfo(store.retailerId, store.phone)
	}
}
