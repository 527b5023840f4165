/*
 * Shows one store's details: a retailer header, address, distance, contacts, extra info, opening
 * hours and a grid of that store's flyers, and records which action the user left by. onCreate
 * reads the store, the source identifier and the map flag from the arguments and looks up the
 * retailer. onViewCreated binds everything that comes straight from the store and builds the flyer
 * grid. becomeVisibleToUser then launches the more-info, flyer and hours fetches and starts
 * following the bottom sheet state. Each outgoing action calls a view model exit method and then
 * sessionListener.changeExit with a matching identifier; calls and navigation do this only when
 * the intent starts.
 */
package it.jalvatia.android.ui.search.retailerdetails

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.UnknownIdf
import com.melretec.sftracker.dvc.session.identifiers.CardPlusLandingIdf
import com.melretec.sftracker.dvc.session.identifiers.CardPlusLaunchIdf
import com.melretec.sftracker.dvc.session.identifiers.NavigateIdf
import com.melretec.sftracker.dvc.session.identifiers.PhoneCallIdf
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import com.melretec.sftracker.dvc.session.identifiers.StoreIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import it.jalvatia.android.R
import it.jalvatia.android.analytics.appsflyer.AppsFlyerHelper
import it.jalvatia.android.data.model.StoreHour
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.FragmentStoreDetailsBinding
import it.jalvatia.android.databinding.ItemStoreOpeningHoursBinding
import it.jalvatia.android.retailer.contract.model.MoreInfoCta
import it.jalvatia.android.retailer.contract.model.MoreInfoValue
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.retailer.feature.router.RetailerRouterImpl
import it.jalvatia.android.router.RouterHandler
import it.jalvatia.android.router.RouterHandlerFactory
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.ui.base.fragment.BaseSessionFragment
import it.jalvatia.android.ui.cardplus.utils.CardPlusContractImpl
import it.jalvatia.android.ui.common.adapters.recycler.GridLayoutManagerWrapper
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.common.customviews.DCLoadingView
import it.jalvatia.android.ui.common.decorations.CardItemDecoration
import it.jalvatia.android.ui.mainscreen.adapter.GridAdapter
import it.jalvatia.android.ui.mainscreen.adapter.GridSpanSizeLookup
import it.jalvatia.android.ui.mainscreen.adapter.GridUtils
import it.jalvatia.android.ui.search.retailerdetails.bus.BottomSheetBehaviourEventBus
import it.jalvatia.android.ui.search.retailerdetails.bus.BottomSheetStatus
import it.jalvatia.android.ui.search.retailerdetails.viewmodel.StoreDetailsViewModel
import it.jalvatia.android.utils.HandleDistance
import it.jalvatia.android.utils.ViewHelper
import it.jalvatia.android.utils.ext.buildBundle
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.intent.ImplicitIntent
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implementing ComposedBaseAdapter.ResourceListener sends taps on flyer grid items back to onClick
 * and onLongClick below.
 */
class StoreDetailsFragment : BaseSessionFragment(), ComposedBaseAdapter.ResourceListener {

    /**
     * Set in onCreateView; every lazy view property below reads through it, so none of them may be
     * touched before the view exists.
     */
    private lateinit var binding: FragmentStoreDetailsBinding
    /**
     * Set in onCreate, so getSessionEventsListener and every exit call depend on onCreate having
     * run.
     */
    private lateinit var viewModel: StoreDetailsViewModel
    /**
     * Kept as a field so onBottomSheetStatus can switch grid scrolling on and off; it stays null
     * until setupFlyersList runs, and the safe calls then do nothing.
     */
    private var layoutManager: GridLayoutManagerWrapper? = null
    private var gridAdapter: GridAdapter? = null
    private var sessionListener: RetailerDetailSessionListener? = null
    private var retailer: Retailer? = null
    private var store: Store? = null
    private var isFromMapActivity = false
    /**
     * False while the hours table shows only today's row, and true after showAllTimes has listed
     * every day; toggleTimes reads it to pick the next state.
     */
    private var timesExpanded = false
    private var impressionIdentifier: ImpressionIdentifier? = null
    /**
     * Holds the bottom sheet collector so that a second collectBottomSheetStatus call can cancel
     * the first one instead of stacking collectors.
     */
    private var bottomSheetJob: Job? = null

    // region lazy properties inizialization
    private val timesLayout: TableLayout by lazy {
        // Each lazy view is resolved from binding on first use and then cached for the life of the
        // fragment instance.
        binding.storeInfoLayout.layoutInfoTimes.storeTimesList
    }
    private val flyersList: RecyclerView by lazy {
        binding.storeFlyersList
    }
    private val addressView: TextView by lazy {
        binding.storeAddress
    }
    private val infoStoreLayout: LinearLayout by lazy {
        binding.infoStore
    }
    private val retailerLogoView: ImageView by lazy {
        binding.retailerLogo.icon
    }
    private val retailerNameView: TextView by lazy {
        binding.retailerName
    }
    private val addressIcon: ImageView by lazy {
        binding.addressIcon
    }
    private val loadingView: DCLoadingView by lazy {
        binding.storeFlyersLoadingView.loading
    }
    private val scrollView: NestedScrollView by lazy {
        binding.scrollableView
    }
    private val allPromoButton: Button by lazy {
        binding.allRetailerPromoButton
    }
    private val cardPlusContract: CardPlusContractImpl by lazy {
        CardPlusContractImpl.getInstance()
    }
    private val distanceHandler: HandleDistance by lazy {
        HandleDistance()
    }
    private val retailerRouter: RetailerRouterImpl by lazy {
        RetailerRouterImpl(requireContext())
    }
    private val routerHandler: RouterHandler by lazy {
        RouterHandlerFactory().get(requireContext())
    }

    // endregion

    private val onClickListener = View.OnClickListener {
        // Opens the retailer page only when both store and retailer are known, recording the exit
        // first; if either is null the tap does nothing.
        store?.let { store ->
            retailer?.let {
                viewModel.exitRetailerDetails()
                retailerRouter.openRetailer(store, StoreIdf, 0, it)
            }
        }
    }

    /**
     * The phone view is made visible only for a non-empty number; for null or "" its visibility is
     * left as the layout sets it.
     */
    private fun showPhoneNumber(phoneNumber: String?) {
        if (phoneNumber.isNullOrEmpty().not()) {
            with(binding.storeInfoLayout.layoutStoreContacts.storePhoneNumber) {
                visibility = View.VISIBLE
                text = phoneNumber
                setOnClickListener {
                    callStore(it)
                }
            }
        }
    }

    /**
     * A non-empty retailer name shows the logo and name and binds the retailer buttons; a null or
     * empty name hides the whole header and binds no buttons.
     */
    private fun bindRetailer() {
        retailer?.name?.let { retailerName ->
            if (retailerName.isNotEmpty()) {
                Glide.with(this@StoreDetailsFragment)
                    .load(DCApiHelper.getEndpointForRetailerImage(retailer))
                    .placeholder(R.drawable.icon_siri_placeholder)
                    .into(retailerLogoView)
                retailerNameView.text = retailerName
                retailerNameView.visible()
                bindRetailerButtons()
            } else {
                hideRetailerHeader()
            }
        } ?: run {
            hideRetailerHeader()
        }
    }

    /**
     * Both the info area and the all-offers button share onClickListener, so either one opens the
     * retailer; nothing is bound when the retailer or its name is null.
     */
    private fun bindAllOffersButton() {
        retailer?.name?.let { retailerName ->
            infoStoreLayout.setOnClickListener(onClickListener)
            allPromoButton.visible()
            allPromoButton.text = getString(
                R.string.store_all_offers,
                retailerName
            )
            allPromoButton.setOnClickListener(onClickListener)
        }
    }

    /**
     * The exit is recorded only when makeCall reports that the call intent was started, so a
     * failed launch leaves the session exit unchanged.
     */
    private fun callStore(view: View) {
        if (ImplicitIntent.makeCall(view.context, store?.phone)) {
            viewModel.exitPhoneCall()
            sessionListener?.changeExit(PhoneCallIdf)
        }
    }

    private fun showOpeningTimes() {
        binding.storeInfoLayout.layoutTimesNotAvailable.root.visibility = View.GONE
        binding.storeInfoLayout.layoutInfoTimes.root.visibility = View.VISIBLE
    }

    /**
     * The label depends only on StoreHour.isOpen() for the row passed in, which addTodayRow sets
     * to today's entry.
     */
    private fun setOpenStatus(hour: StoreHour) {
        if (hour.isOpen()) {
            binding.storeInfoLayout.layoutInfoTimes.storeOpeningInfo.text = getString(R.string.store_open)
        } else {
            binding.storeInfoLayout.layoutInfoTimes.storeOpeningInfo.text = getString(R.string.store_closed)
        }
    }

    private fun showTimesNotAvailable() {
        binding.storeInfoLayout.layoutInfoTimes.root.visibility = View.GONE
        binding.storeInfoLayout.layoutTimesNotAvailable.root.visibility = View.VISIBLE
    }

    /**
     * Runs in the view lifecycle scope, so the fetch is cancelled if the view is destroyed first;
     * each becomeVisibleToUser call starts another fetch.
     */
    private fun loadMoreInfo() {
        store?.let { store ->
            viewLifecycleOwner.lifecycleScope.launch {
                val moreInfoValue = viewModel.fetchMoreInfo(store)
                bindMoreInfo(moreInfoValue)
            }
        }
    }

    /**
     * A null list (a failed fetch) is treated like an empty one: the grid is cleared and the empty
     * view is shown. The loading view is shared with showStoreHours, so whichever of the two
     * finishes first hides it.
     */
    private fun showFlyers(flyers: List<Flyer>?) {
        if (flyers.isNullOrEmpty()) {
            gridAdapter?.updateItems(emptyList())
            binding.storeFlyerEmptyView.visibility = View.VISIBLE
        } else {
            gridAdapter?.updateItems(flyers)
            AppsFlyerHelper.sendResourceContentListEvent(flyers)
            flyersList.visibility = View.VISIBLE
        }
        loadingView.visibility = View.GONE
    }

    /**
     * getOrNull turns a failed Result into null, which showFlyers then shows as the empty state.
     */
    private fun loadStoreFlyers() {
        store?.let { store ->
            viewLifecycleOwner.lifecycleScope.launch {
                val result = viewModel.fetchStoreFlyers(store)
                val flyers = result.getOrNull()
                showFlyers(flyers)
            }
        }
    }

    /**
     * A failed hours fetch becomes an empty list, so the user sees the "times not available"
     * layout instead of an error.
     */
    private fun loadStoreHours() {
        store?.let { store ->
            viewLifecycleOwner.lifecycleScope.launch {
                val result = viewModel.fetchStoreHours(store)
                val times = result.getOrNull()
                showStoreHours(times ?: emptyList())
            }
        }
    }

    /**
     * Show fills the title and description and shows the call button only for MoreInfoCta.CanShow;
     * that button dials cta.phone, not the store's own phone, and records no exit. Hide removes
     * the block. In both cases the scroll view goes back to the top.
     */
    private fun bindMoreInfo(value: MoreInfoValue) {
        when (value) {
            is MoreInfoValue.Show -> {
                binding.retailerMoreInfoContainer.apply {
                    moreInfoTitle.text = value.title
                    moreInfoDescription.text = value.description
                    when (val cta = value.cta) {
                        is MoreInfoCta.CanShow -> {
                            moreInfoCta.apply {
                                setOnClickListener {
                                    context?.let { ctx -> ImplicitIntent.makeCall(ctx, cta.phone) }
                                }
                                visibility = View.VISIBLE
                            }
                        }
                        is MoreInfoCta.NotShow -> binding.retailerMoreInfoContainer.moreInfoCta.visibility =
                            View.GONE
                    }
                    root.visibility = View.VISIBLE
                }
            }
            is MoreInfoValue.Hide ->
                binding.retailerMoreInfoContainer.root.visibility = View.GONE
        }
        scrollView.scrollTo(0, 0)
    }

    /**
     * The landing exit is always recorded, and the launch exit is added when the companion app is
     * installed. Both are recorded before the intent is built, so they stay recorded even when
     * getCardPlusIntent returns null and nothing is launched.
     */
    private fun openCardPlus(view: View) {
        viewModel.exitCardPlusLanding()
        sessionListener?.changeExit(CardPlusLandingIdf)
        if (cardPlusContract.isCardPlusInstalled()) {
            viewModel.exitCardPlusLaunch()
            sessionListener?.changeExit(CardPlusLaunchIdf)
        }
        retailer?.let { retailer ->
            store?.let { store ->
                cardPlusContract.getCardPlusIntent(retailer, StoreIdf, store)?.let { intent ->
                    ImplicitIntent.launchExternalDeeplink(view.context, intent)
                }
            }
        }
    }

    /**
     * EXPANDED shows the info block, lets the address wrap without limit and enables grid
     * scrolling. COLLAPSED hides the block, cuts the address to one line, scrolls to the top and
     * disables grid scrolling. DRAGGING only scrolls to the top and disables scrolling, leaving
     * the block and address as they were. The nested scrolling flag is posted to the list's
     * message queue, so it changes after the work already queued there.
     */
    internal fun onBottomSheetStatus(status: BottomSheetStatus) {
        when (status) {
            BottomSheetStatus.EXPANDED -> {
                binding.storeInfoLayout.root.visibility = View.VISIBLE
                addressView.maxLines = Int.MAX_VALUE
                layoutManager?.setScrollEnabled(true)
                flyersList.post {
                    flyersList.isNestedScrollingEnabled = true
                }
            }
            BottomSheetStatus.COLLAPSED -> {
                binding.storeInfoLayout.root.visibility = View.GONE
                addressView.maxLines = 1
                scrollView.scrollTo(0, 0)
                layoutManager?.setScrollEnabled(false)
                flyersList.post {
                    flyersList.isNestedScrollingEnabled = false
                }
            }
            BottomSheetStatus.DRAGGING -> {
                scrollView.scrollTo(0, 0)
                layoutManager?.setScrollEnabled(false)
                flyersList.post {
                    flyersList.isNestedScrollingEnabled = false
                }
            }
            else -> Unit
        }
    }

    private fun hideAddressView() {
        addressView.visibility = View.GONE
        addressIcon.visibility = View.GONE
    }

    private fun hideRetailerHeader() {
        retailerLogoView.gone()
        retailerNameView.gone()
    }

    /**
     * The column count comes from resources, and the span lookup asks the adapter for each
     * position's span. The adapter's observer is tied to the fragment's lifecycle, not the view's.
     */
    private fun setupGridAdapter(layoutManager: GridLayoutManager) {
        val columns = GridUtils.calculateGridColumns(resources)
        val adapter = GridUtils.createGridAdapter(flyersList, this, Glide.with(this))
        layoutManager.spanSizeLookup = GridSpanSizeLookup(columns) { position ->
            adapter.getSpanSize(position)
        }
        lifecycle.addObserver(adapter.lifecycle)
        gridAdapter = adapter
    }

    /**
     * The click listener captures this same list, so toggling always switches between today's row
     * and the full week of this one fetch.
     */
    private fun showStoreHours(times: List<StoreHour>) {
        loadingView.visibility = View.GONE
        if (times.isEmpty()) {
            showTimesNotAvailable()
        } else {
            showOpeningTimes()
            fillTimesTable(times)
            binding.storeInfoLayout.layoutInfoTimes.root.setOnClickListener {
                toggleTimes(times)
            }
        }
    }

    /**
     * The grid starts with nested scrolling off; it is switched on when the bottom sheet reports
     * EXPANDED. The loading view is shown here and stays visible until a flyer or hours fetch
     * completes.
     */
    private fun setupFlyersList() {
        with(flyersList) {
            val gridLayoutManager = GridUtils.createGridLayoutManager(context)
            // Inside with(flyersList), a bare layoutManager means the RecyclerView's own property,
            // so the field needs the qualified this.
            this@StoreDetailsFragment.layoutManager = gridLayoutManager
            setupGridAdapter(gridLayoutManager)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            addItemDecoration(CardItemDecoration(context))
            layoutManager = gridLayoutManager
            adapter = gridAdapter
        }

        loadingView.visibility = View.VISIBLE
    }

    /**
     * bindRetailer may already call bindCardPlusButton through bindRetailerButtons, and the last
     * call here binds it again with the same result. setupFlyersList must run before the fetches
     * finish, because showFlyers skips updateItems while gridAdapter is null.
     */
    private fun bindContent() {
        bindRetailer()
        bindAddress()
        bindDistance()
        bindContacts()
        bindMoreInfoText()
        setupFlyersList()
        bindCardPlusButton()
    }

    /**
     * The exit is recorded only when navigateTo reports that it started; a null store does
     * nothing.
     */
    private fun navigateToStore() {
        store?.let { store ->
            if (ImplicitIntent.navigateTo(context, store.latitude, store.longitude)) {
                viewModel.exitNavigate()
                sessionListener?.changeExit(NavigateIdf)
            }
        }
    }
    /**
     * Uses the fragment's lifecycleScope, not the view's, so the work is tied to the fragment's
     * lifecycle rather than the view's.
     */
    private fun trackStoreClick(store:Store){
        lifecycleScope.launch {
            storeClickAction(store)
        }
    }

    /**
     * A null store counts as missing, as does a store whose address and city are both null or
     * empty.
     */
    private fun isAddressMissing() =
        store?.run { address.isNullOrEmpty() && city.isNullOrEmpty() } ?: true

    private fun bindAddress() {
        if (isAddressMissing()) {
            hideAddressView()
        } else {
            // Blank parts are dropped before joining: address "Via Roma 1" with an empty city
            // gives "Via Roma 1", and with city "Milano" it gives "Via Roma 1, Milano".
            val address = listOfNotNull(store?.address, store?.city).filter { it.isNotEmpty() }.joinToString(", ")
            addressView.text = address
            addressView.setOnClickListener {
                store?.let {
                    trackStoreClick(it)
                }
            }
            addressIcon.setOnClickListener { navigateToStore() }
        }
    }

    /**
     * Resets to the collapsed state: the table is cleared, timesExpanded becomes false, and each
     * hour goes through addTodayRow, which adds only the entry for the current weekday.
     */
    private fun fillTimesTable(hours: List<StoreHour>) {
        with(timesLayout) {
            removeAllViews()
            timesExpanded = false
            hours.forEach {
                animation = AnimationUtils.loadAnimation(context, R.anim.anim_show)
                addTodayRow(it)
            }
        }
    }

    /**
     * The contacts block is hidden only when both phone and fax are null or empty; otherwise each
     * one decides its own row.
     */
    private fun bindContacts() {
        val phoneNumber = store?.phone
        val faxNumber = store?.fax
        if (phoneNumber.isNullOrEmpty() && faxNumber.isNullOrEmpty()) {
            binding.storeInfoLayout.layoutStoreContacts.root.visibility = View.GONE
        } else {
            binding.storeInfoLayout.layoutStoreContacts.root.visibility = View.VISIBLE
            showPhoneNumber(phoneNumber)
            bindFax(faxNumber)
        }
    }

    /**
     * The distance is hidden when it is empty or when HandleDistance says not to show it; the
     * shown case sets only the text and keeps the layout's visibility.
     */
    private fun bindDistance() {
        val distance = distanceText
        if (distance.isEmpty() || distanceHandler.canShowDistance().not()) {
            binding.storeDistance.visibility = View.GONE
        } else {
            binding.storeDistance.text = distance
        }
    }

    /**
     * Recomputed on every read: a distance of 0 or less, or a null store, gives "", which
     * bindDistance treats as hidden.
     */
    private val distanceText
        get() =
            store?.run {
                if (distance > 0) ViewHelper.getDistanceString(distance) else ""
            } ?: ""

    /**
     * Marks the table as expanded and rebuilds it with one row per entry, in list order.
     */
    private fun showAllTimes(hours: List<StoreHour>) {
        timesExpanded = true
        timesLayout.removeAllViews()
        hours.forEach {
            addHourRow(it)
        }
    }

    /**
     * hour.dow is used both as the index into the day-name array and as the value compared with
     * Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday). The matching row is drawn
     * in the Subtitle2 style with the dark neutral color.
     */
    private fun addHourRow(hour: StoreHour) {
        with(timesLayout) {
            val days = this@StoreDetailsFragment.resources.getStringArray(R.array.store_hour_dow)
            val timesView = ItemStoreOpeningHoursBinding.inflate(
                LayoutInflater.from(this@StoreDetailsFragment.context),
                this,
                false
            )
            animation = AnimationUtils.loadAnimation(context, R.anim.anim_show)
            timesView.storeTimesDay.text = days[hour.dow]
            timesView.storeTimesHour.text = hour.open
            if (hour.dow == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                timesView.storeTimesDay.apply {
                    setTextAppearance(R.style.TextAppearance_Subtitle2)
                    setTextColor(
                        ContextCompat.getColor(
                            timesView.root.context,
                            R.color.neutral_dark_t1_a100
                        )
                    )
                }
                timesView.storeTimesHour.apply {
                    setTextAppearance(R.style.TextAppearance_Subtitle2)
                    setTextColor(
                        ContextCompat.getColor(
                            timesView.root.context,
                            R.color.neutral_dark_t1_a100
                        )
                    )
                }
            }
            addView(timesView.root)
        }
    }

    /**
     * The text is trimmed first, so whitespace-only info hides the block just like null or empty
     * info.
     */
    private fun bindMoreInfoText() {
        val info = store?.moreInfo?.trim()
        if (info.isNullOrEmpty()) {
            binding.storeInfoLayout.layoutStoreMoreInfo.root.visibility = View.GONE
        } else {
            with(binding.storeInfoLayout.layoutStoreMoreInfo) {
                storeMoreInfo.text = info
                root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The fax row shows the header string, a space and the number; for null or empty input the
     * row's visibility is not changed.
     */
    private fun bindFax(faxNumber: String?) {
        var desc = ""
        if (faxNumber.isNullOrEmpty().not()) {
            desc = "${getString(R.string.store_details_fax_head)} $faxNumber"
        }
        if (desc.isNotEmpty()) {
            binding.storeInfoLayout.layoutStoreContacts.storeFaxNumber.let {
                it.text = desc
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stores opened from the map activity get the all-offers button; other stores get the card
     * plus button.
     */
    private fun bindRetailerButtons() {
        if (isFromMapActivity) {
            bindAllOffersButton()
        } else {
            bindCardPlusButton()
        }
    }

    /**
     * Entries for other weekdays are skipped. For today's entry the row is added and the
     * open/closed label is set. If no entry matches today, the table stays empty and the label
     * keeps its previous text.
     */
    private fun addTodayRow(hour: StoreHour) {
        with(timesLayout) {
            val days = this@StoreDetailsFragment.resources.getStringArray(R.array.store_hour_dow)
            if (hour.dow == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                val timesView = ItemStoreOpeningHoursBinding.inflate(
                    LayoutInflater.from(this@StoreDetailsFragment.context),
                    this,
                    false
                )
                timesView.storeTimesDay.let {
                    it.text = days[hour.dow]
                    it.setTextColor(
                        ContextCompat.getColor(
                            timesView.root.context,
                            R.color.neutral_dark_t1_a100
                        )
                    )
                }
                timesView.storeTimesHour.let {
                    it.text = hour.open
                    it.setTextColor(
                        ContextCompat.getColor(
                            timesView.root.context,
                            R.color.neutral_dark_t1_a100
                        )
                    )
                }
                addView(timesView.root)

                setOpenStatus(hour)
            }
        }
    }

    /**
     * The button shows only when the feature is enabled and the screen was not opened from the map
     * activity, with a label resource chosen per retailer. When the retailer is null the button is
     * left as it is.
     */
    private fun bindCardPlusButton() {
        retailer?.let { retailer ->
            cardPlusContract.apply {
                if (isCardPlusEnabled() && isFromMapActivity.not()) {
                    with(binding.cardplusButton) {
                        text = resources.getString(getLabelButton(retailer))
                        visible()
                        setOnClickListener {
                            openCardPlus(it)
                        }
                    }
                } else {
                    binding.cardplusButton.gone()
                }
            }
        }
    }

    /**
     * Alternates between the full week, with an up arrow, and today's row alone, with a down
     * arrow, based on timesExpanded.
     */
    private fun toggleTimes(times: List<StoreHour>) {
        if (timesExpanded.not()) {
            showAllTimes(times)
            binding.storeInfoLayout.layoutInfoTimes.rowTimes
                .setImageResource(R.drawable.icon_arrow_up_primary_color)
        } else {
            fillTimesTable(times)
            binding.storeInfoLayout.layoutInfoTimes.rowTimes
                .setImageResource(R.drawable.icon_arrow_down_primary_color)
        }
    }

    companion object {
        /**
         * Argument keys are prefixed with the class's canonical name so they do not clash with
         * other entries in the same bundle.
         */
        private val TAG = StoreDetailsFragment::class.java.canonicalName
        private val KEY_IS_FROM_MAP_ACTIVITY = "$TAG.isFromMapActivity"
        private val KEY_STORE = "$TAG.store"
        private val KEY_SOURCE = "$TAG.source"

        @JvmStatic
        fun newInstance(store: Store, source: ImpressionIdentifier?, isFromMapActivity: Boolean): StoreDetailsFragment {
            return StoreDetailsFragment().apply {
                // A null source falls back to RetailerDetailsIdf. The same value is passed to
                // buildBundle and also stored under KEY_SOURCE for onCreate to read back.
                val src = source ?: RetailerDetailsIdf
                arguments = buildBundle(src).also {
                    it.putBoolean(KEY_IS_FROM_MAP_ACTIVITY, isFromMapActivity)
                    it.putParcelable(KEY_STORE, store)
                    it.putSerializable(KEY_SOURCE, src)
                }
            }
        }
    }

    /**
     * Each call starts fresh more-info, flyer and hours fetches and restarts the bottom sheet
     * collection; earlier fetches that are still running are not cancelled here.
     */
    override fun becomeVisibleToUser() {
        super.becomeVisibleToUser()
        loadMoreInfo()
        loadStoreFlyers()
        loadStoreHours()
        collectBottomSheetStatus()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that is not a RetailerDetailSessionListener fails at once with
        // UnsupportedOperationException, so sessionListener is non-null after onAttach.
        sessionListener = context as? RetailerDetailSessionListener ?: throw UnsupportedOperationException(
            "The activity must implement RetailerDetailSessionListener"
        )
    }

    override fun getSessionEventsListener(): SessionEventListener {
        // Returns the view model, so it must not be called before onCreate has assigned viewModel.
        return viewModel
    }
    override fun onClick(resource: IGenericResource?) {
        // A null resource is ignored; otherwise the viewer exit is recorded before the route
        // opens, with -1 passed as the position.
        if (resource != null) {
            viewModel.exitViewer()
            sessionListener?.changeExit(ViewerIdf)
            routerHandler.openRoute(requireContext(), resource, StoreIdf, -1, lifecycleScope)
        }
    }

    override fun onLongClick(resource: IGenericResource?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        hasMenu = false
        super.onCreate(savedInstanceState)
        store = arguments?.let {
            // On API 33 and later the typed getParcelable is used; older versions use the untyped
            // call and a safe cast, so a value of the wrong type becomes null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_STORE, Store::class.java)
            } else {
                it.getParcelable<Parcelable>(KEY_STORE) as? Store
            }
        }

        store?.let {
            // The retailer is looked up by the store's retailerId; without a store it stays null,
            // and the header, buttons and retailer click actions then do nothing.
            retailer = RetailersRepository.get().getRetailerById(it.retailerId)
        }

        // A missing or non-ImpressionIdentifier value falls back to UnknownIdf, so
        // impressionIdentifier is never null after this line.
        impressionIdentifier = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_SOURCE, ImpressionIdentifier::class.java)
            } else {
                it.getSerializable(KEY_SOURCE) as? ImpressionIdentifier
            }
        } ?: UnknownIdf
        // Missing arguments read as false, so the card plus path is used by default.
        isFromMapActivity = arguments?.getBoolean(KEY_IS_FROM_MAP_ACTIVITY) ?: false
        // The view model is scoped to this fragment, so it survives configuration changes together
        // with the fragment.
        viewModel = ViewModelProvider(this).get(StoreDetailsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container, and the fragment manager
        // adds the returned root itself.
        binding = FragmentStoreDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // All store-only content is bound here, before becomeVisibleToUser starts the network
        // fetches that fill the grid, hours and more-info block.
        bindContent()
    }

    private fun collectBottomSheetStatus() {
        // Collection lasts until the view is destroyed or the next call replaces it.
        bottomSheetJob?.cancel()
        // Collection runs in the view lifecycle scope, so onBottomSheetStatus is never called
        // after the view and binding are gone.
        bottomSheetJob = viewLifecycleOwner.lifecycleScope.launch {
            BottomSheetBehaviourEventBus.observeBottomSheetChange().collect {
                onBottomSheetStatus(it)
            }
        }
    }
}
