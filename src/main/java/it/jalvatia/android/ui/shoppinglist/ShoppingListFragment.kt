/*
 * Shows a shopping list in a RecyclerView and acts as the bridge between the list adapter, the
 * leave-review banner and ShoppingListViewModel. onViewCreated first reads the origin and source
 * type from the arguments, then builds the recycler, starts collecting the view model's flows and
 * calls load. The status flow decides which of the list, the loading spinner and the empty state
 * is visible. The action flow drives navigation: a Standard source opens new viewer or web
 * activities, while FromViewer routes taps through the activity-scoped ViewerSharedViewModel. Most
 * adapter callbacks are forwarded straight to the view model.
 */
package it.jalvatia.android.ui.shoppinglist

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.UnknownIdf
import com.melretec.sftracker.dvc.session.identifiers.MemoIdf
import com.melretec.sftracker.dvc.session.identifiers.PreviewShoppingListIdf
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ShoppingListFragmentBinding
import it.jalvatia.android.handler.tagging.FeatureTaggingHandler
import it.jalvatia.android.handler.tagging.FeatureTaggingHandlerImpl
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.router.WebViewRouterImpl
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity
import it.jalvatia.android.ui.base.fragment.BaseFragment
import it.jalvatia.android.ui.common.customviews.DCLoadingView
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import it.jalvatia.android.ui.leavereview.LeaveReviewBannerClickListener
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewActivityBuilder
import it.jalvatia.android.ui.search.activity.SearchActivityBuilder
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsBuilder
import it.jalvatia.android.ui.shoppinglist.ShoppingListSourceType.FromViewer
import it.jalvatia.android.ui.shoppinglist.ShoppingListSourceType.Standard
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListAdapter
import it.jalvatia.android.ui.shoppinglist.adapter.ShoppingListDecoration
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListHeader
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailerFilterType
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListType
import it.jalvatia.android.ui.shoppinglist.utils.showToastOffline
import it.jalvatia.android.ui.shoppinglist.viewmodel.ActionUser
import it.jalvatia.android.ui.shoppinglist.viewmodel.ShoppingListViewModel
import it.jalvatia.android.ui.shoppinglist.viewmodel.ShoppingListViewModelFactory
import it.jalvatia.android.ui.shoppinglist.viewmodel.StatusView
import it.jalvatia.android.ui.shoppinglist.wrap.WrapShoppingListActivityBuilder
import it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivity
import it.jalvatia.android.ui.viewer.shared.action.OpenProductDetailFromShoppingList
import it.jalvatia.android.ui.viewer.shared.action.ShowScreenshotFromShoppingList
import it.jalvatia.android.ui.viewer.shared.viewmodel.SharedViewModelParameters
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerBaseData
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModelFactory
import it.jalvatia.android.utils.coroutines.defaultExceptionHandler
import it.jalvatia.android.utils.createDCAlertDialog
import it.jalvatia.android.utils.ext.ContextUtils
import it.jalvatia.android.utils.ext.getImpressionIdentifierSerializable
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.intent.ExplicitIntent
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements both listener interfaces itself, so the adapter receives this fragment twice: once
 * for list events and once for review-banner clicks.
 */
class ShoppingListFragment : BaseFragment(),
	ShoppingListListener, LeaveReviewBannerClickListener {
	/**
	 * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
	 * window.
	 */
	private var binding: ShoppingListFragmentBinding? = null
	/**
	 * Lazy, so sourceType is captured on first access. The first access is in setupRecyclerView,
	 * which runs after the arguments are parsed; touching the adapter any earlier would freeze it
	 * with the Standard default.
	 */
	private val adapter: ShoppingListAdapter by lazy {
		ShoppingListAdapter(childFragmentManager, this, this, Glide.with(this), sourceType)
	}
	/**
	 * These views are looked up through requireBinding on first use, so they must not be read
	 * before onCreateView has inflated the binding.
	 */
	private val recyclerView: RecyclerView by lazy {
		requireBinding().shoppingListLayout.shoppingListRecycler
	}
	private val loadingView: DCLoadingView by lazy {
		requireBinding().shoppingListLayout.shoppingListLoading.includeLoading.loading
	}
	private val emptyStateView: EmptyStateView by lazy {
		requireBinding().shoppingListEmptyState
	}

	private val taggingHandler: FeatureTaggingHandler by lazy {
		FeatureTaggingHandlerImpl.getInstance()
	}
	/**
	 * Scoped to this fragment; the factory hands the view model the shared tagging handler.
	 */
	private val viewModel: ShoppingListViewModel by viewModels { ShoppingListViewModelFactory(taggingHandler) }
	private val viewerRouter by lazy { ViewerRouterImpl(requireContext()) }
	private val webViewRouter by lazy { WebViewRouterImpl(requireContext()) }
	/**
	 * Resolved once on first use. It is null unless the hosting context is a LandingFlyerActivity.
	 */
	private val sharedViewModel by lazy { getViewerSharedViewModelOrNull() }
	/**
	 * Both fields keep these defaults when the fragment is created without arguments.
	 */
	private var origin: ImpressionIdentifier = UnknownIdf
	private var sourceType: ShoppingListSourceType = Standard

	private fun requireBinding(): ShoppingListFragmentBinding = binding!!

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = ShoppingListFragmentBinding.inflate(inflater, container, false)
		return requireBinding().root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// With no arguments bundle the defaults stay in place and loading still proceeds.
		arguments?.let {
			origin = it.getImpressionIdentifierSerializable(EXTRA_ORIGIN)

			// On API 33 and above the typed getParcelable is used. Older releases use the untyped
			// call with a safe cast. A missing or mismatched value falls back to Standard in
			// either case.
			sourceType =
				(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					it.getParcelable(
						EXTRA_LIST_SOURCE_TYPE,
						ShoppingListSourceType::class.java
					)
				} else {
					@Suppress("DEPRECATION")
					it.getParcelable<Parcelable>(EXTRA_LIST_SOURCE_TYPE) as? ShoppingListSourceType
				}) ?: Standard
		}

		// The recycler and its adapter are set up before the status observer starts, because
		// Content updates go straight into the adapter. load runs last, with the sourceType parsed
		// above.
		setupRecyclerView()
		observeAllShoppingList()
		observeActionUserFlow()
		observeToastErrorFlow()

		viewModel.load(sourceType)
	}

	/**
	 * Replaces the origin later passed to onResume, becomeVisibleToUser, sharing and viewer
	 * navigation.
	 */
	override fun updateOrigin(identifier: ImpressionIdentifier) {
		origin = identifier
	}

	private fun observeActionUserFlow() {
		// Runs in the fragment's lifecycleScope rather than the view's. Collection therefore lasts
		// until the fragment itself is destroyed and is not paused when the fragment stops.
		lifecycleScope.launch {
			viewModel.actionUserFlow.collect {
				handleActionUser(it)
			}
		}
	}

	private fun observeToastErrorFlow() {
		lifecycleScope.launch {
			viewModel.toastErrorFlow.collect {
				// If the fragment is detached when an error arrives, the toast is skipped.
				context?.let { context -> ContextUtils.showToastGenericError(context) }
			}
		}
	}

	private fun handleActionUser(actionUser: ActionUser) {
		// A detached fragment drops the action entirely, so no navigation or toast occurs.
		val context = context ?: return
		when(actionUser) {
			is ActionUser.LeaveReview -> LeaveReviewActivityBuilder().with(
				requireContext()
			).scenario(actionUser.scenario).build().start()
			ActionUser.Offline -> context.showToastOffline()
			is ActionUser.TapFlyerGibItem -> {
				// Standard starts a separate viewer activity; FromViewer asks the shared viewer
				// model to show the product inside the current viewer.
				when(sourceType) {
					Standard -> openProductDetail(actionUser)
					is FromViewer -> openProductFromViewer(actionUser)
				}
			}
			is ActionUser.TapScreenshotItem -> {
				when(sourceType) {
					Standard -> openScreenshotFlyer(actionUser)
					is FromViewer -> showScreenshotFromViewer(actionUser)
				}
			}
			is ActionUser.TapSearch -> openSearch()
			is ActionUser.TapFlyerHeader -> {
				// If the retailer is not found in the repository, -1 is passed as the category id.
				val categoryId = RetailersRepository.get().getRetailerById(actionUser.flyer.retailerId)?.categoryId
				viewerRouter.openFlyer(requireContext(), actionUser.flyer, MemoIdf, categoryId ?: -1)
			}
			is ActionUser.Error -> ContextUtils.showToastGenericError(context)
			is ActionUser.TapShare -> shareText(actionUser.messageToShare)
			is ActionUser.TapS2SItem -> openS2SFlyer(actionUser)
		}
	}

	private fun openRetailerDetails(retailer: Retailer) {
		val context = context ?: return
		// The builder's intent is asserted non-null, so a null intent throws here.
		val intent = RetailerDetailsBuilder().with(context).from(MemoIdf).retailer(retailer).build().intent()!!
		ExplicitIntent.start(context, intent, null)
	}

	private fun openS2SFlyer(action: ActionUser.TapS2SItem) {
		val context = context ?: return
		// The extras tell the web view activity which flyer and category to show, and mark the
		// page as S2S.
		val extras = Bundle().apply {
			putParcelable(FlyerWebViewActivity.flyerExtraKey, action.flyer)
			putInt(FlyerWebViewActivity.categoryExtraKey, action.categoryId)
			putBoolean(FlyerWebViewActivity.isS2SExtraKey, true)
		}
		ExplicitIntent.start(context, webViewRouter.getFlyerWebViewIntent(context, action.landingUrl, MemoIdf, extras), null)
	}
	private fun openScreenshotFlyer(action: ActionUser.TapScreenshotItem) {
		val context = context ?: return
		// The viewer is opened on the screenshot's flyer, category and page, with the screenshot
		// item as the clicked detail.
		val viewerData = ViewerBaseData(
			flyerId = action.screenshotItem.flyerId,
			categoryId = action.screenshotItem.categoryId,
			pageNumber = action.screenshotItem.pageNumber,
			productClickedDetail = action.screenshotItem,
			source = MemoIdf
		)
		ExplicitIntent.start(context, viewerRouter.getFlyerIntentWithViewerData(context, MemoIdf, viewerData, null, null), null)
	}
	private fun openProductDetail(action: ActionUser.TapFlyerGibItem) {
		val context = context ?: return
		// Only the flyer id and source go into the base data; the enrichment id and page travel
		// separately through ProductDetail.
		val viewerData = ViewerBaseData.Builder()
			.setFlyerId(action.flyer.id)
			.setSource(MemoIdf)
			.build()
		val productDetail = ViewerRouterImpl.ProductDetail(action.enrichmentId, action.pageNumber)
		ExplicitIntent.start(context, viewerRouter.getFlyerIntentWithViewerData(context, MemoIdf, viewerData, null, productDetail), null)
	}

	private fun openProductFromViewer(action: ActionUser.TapFlyerGibItem) {
		// Outside a LandingFlyerActivity there is no shared model, so the tap does nothing.
		val sharedViewModel = sharedViewModel ?: return
		sharedViewModel.openProductFromShoppingListInsideViewer(
			openProductDetailFromShoppingList = OpenProductDetailFromShoppingList(
				from = origin,
				fromInsideShoppingList = PreviewShoppingListIdf,
				enrichmentId = action.enrichmentId,
				flyer = action.flyer,
				pageNumber = action.pageNumber ?: -1
			)
		)
	}

	private fun showScreenshotFromViewer(action: ActionUser.TapScreenshotItem) {
		val sharedViewModel = sharedViewModel ?: return
		sharedViewModel.showScreenshotFromShoppingListInsideViewer(
			showScreenshotFromShoppingList = ShowScreenshotFromShoppingList(
				screenshotItem = action.screenshotItem,
				pageNumber = action.screenshotItem.pageNumber
			)
		)
	}

	private fun getViewerSharedViewModelOrNull(): ViewerSharedViewModel? {
		// The provider is keyed on the activity, so this returns the same ViewerSharedViewModel
		// instance that the hosting viewer uses.
		return if (context is LandingFlyerActivity) {
			ViewModelProvider(
				requireActivity(),
				ViewerSharedViewModelFactory(
					SharedViewModelParameters.getInstance(),
					requireActivity()
				)
			).get(ViewerSharedViewModel::class.java)
		} else {
			null
		}
	}

	private fun openSearch() {
		SearchActivityBuilder()
			.with(requireContext())
			.from(MemoIdf)
			.build()
			.start()
	}
	private fun shareText(formattedStringToShare: String) {
		// Sends the view model's formatted text as plain text through a system chooser with no
		// title.
		val sendIntent: Intent = Intent().apply {
			action = Intent.ACTION_SEND
			type = "text/plain"
			putExtra(Intent.EXTRA_TEXT, formattedStringToShare)
		}
		val shareIntent = Intent.createChooser(sendIntent, null)
		startActivity(shareIntent)
	}

	private fun observeAllShoppingList() {
		// Uses the view's lifecycle. Collection stops below STARTED and restarts from scratch when
		// the view starts again, and it is cancelled when the view is destroyed, so the
		// binding-backed views are never touched after onDestroyView.
		viewLifecycleOwner.lifecycleScope.launch(defaultExceptionHandler) {
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.statusViewFlow.collect { statusView ->
					when (statusView) {
						// Hides the list and shows the spinner while data loads.
						StatusView.Loading -> {
							recyclerView.visibility = View.GONE
							loadingView.visibility = View.VISIBLE
							emptyStateView.gone()
						}

						// Only the empty state is changed here; the recycler and spinner keep
						// whatever visibility they had before.
						StatusView.Error -> {
							val view = emptyStateView
							showApiErrorState(view)
							view.visible()
						}

						is StatusView.Content -> {
							adapter.updateItems(statusView.resources)
							// The list scrolls to the top only when the view model asks for it;
							// otherwise the current position is kept.
							if (statusView.needScrollToTop) {
								recyclerView.scrollToPosition(0)
							}
							recyclerView.visibility = View.VISIBLE
							loadingView.visibility = View.GONE
							emptyStateView.gone()
						}
					}
				}
			}
		}
	}

	private fun showApiErrorState(view: EmptyStateView): EmptyStateView {
		view.setEmptyState(EmptyStateHelper.EmptyStateType.EMPTY_STATE_API_ERROR)
		// Retry calls load again with the same sourceType.
		view.setOnRetryListener { viewModel.load(sourceType) }
		return view
	}

	private fun setupRecyclerView() {
		val recyclerView = recyclerView
		// Tells the RecyclerView that adapter content changes do not alter its own size, so it can
		// skip re-measuring itself on each update.
		recyclerView.setHasFixedSize(true)
		recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
		recyclerView.adapter = adapter
		recyclerView.addItemDecoration(ShoppingListDecoration(recyclerView.context))
	}

	/**
	 * BaseFragment visibility changes are forwarded with sourceType; becoming visible also passes
	 * the current origin.
	 */
	override fun becomeInvisibleToUser() {
		super.becomeInvisibleToUser()
		viewModel.becomeInvisibleToUser(sourceType)
	}

	override fun becomeVisibleToUser() {
		super.becomeVisibleToUser()
		viewModel.becomeVisibleToUser(sourceType, origin)
	}

	override fun onResume() {
		super.onResume()
		// onResume and onPause mirror the visibility hooks, so the view model hears of both
		// lifecycle and visibility transitions.
		viewModel.onResume(sourceType, origin)
	}

	override fun onPause() {
		super.onPause()
		viewModel.onPause(sourceType)
	}

	override fun onTapButtonSearch() {
		viewModel.onTapButtonSearch()
	}

	/**
	 * Opens the full shopping list screen with PreviewShoppingListIdf as its origin.
	 */
	override fun onTapButtonSeeAll() {
		val context: Context = context ?: return
		WrapShoppingListActivityBuilder().with(context).from(PreviewShoppingListIdf).build().start()
	}

	override fun onTapFlyerHeader(flyerId: Int) {
		viewModel.onTapFlyerHeader(flyerId)
	}

	override fun onTapProduct(shoppingListProduct: ShoppingListProduct) {
		viewModel.onProductTap(shoppingListProduct)
	}

	override fun onSwitch(enabledType: ShoppingListType) {
		viewModel.onSwitch(enabledType)
	}

	override fun onTapProductCheckbox(isPreviousChecked: Boolean, itemId: Long) {
		viewModel.onTapProductCheckbox(isPreviousChecked, itemId)
	}

	override fun onProductQuantityChanged(quantity: Int, itemId: Long) {
		viewModel.onProductQuantityChanged(quantity, itemId)
	}

	override fun onUpdateGenericItem(
		name: String,
		checked: Boolean,
		quantity: Int,
		itemId: Long,
		nameIsChanged: Boolean
	) {
		viewModel.onUpdateGenericItem(name, checked, quantity, itemId, nameIsChanged)
	}

	override fun saveGenericItem(shoppingListGenericItem: ShoppingListGenericItem) {
		// The adapter is flagged as adding a generic item before the view model saves it.
		adapter.setAddItemGeneric(true)
		viewModel.onSaveGenericItem(shoppingListGenericItem)
	}

	override fun onGenericItemAdd() {
		lifecycleScope.launch {
			// The 200 ms wait gives the adapter time to receive the new item. itemCount is read
			// after the delay, so the scroll targets the last row as it stands then. The coroutine
			// runs in the fragment's scope, not the view's.
			delay(200)
			recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
		}
	}

	override fun onClickRetailerToFilter(shoppingListRetailerType: ShoppingListRetailerFilterType) {
		viewModel.onClickRetailerToFilter(shoppingListRetailerType)
	}

	/**
	 * A null retailer is ignored.
	 */
	override fun onClickRetailer(retailer: Retailer?) {
		if (retailer != null) {
			openRetailerDetails(retailer)
		}
	}

	override fun onClickShareList(shoppingListHeader: ShoppingListHeader) {
		viewModel.onClickShare(shoppingListHeader, resources, origin)
	}

	override fun onClickDeleteCheckedProduct(shoppingListHeader: ShoppingListHeader) {
		// The view model deletes only after the user confirms in the dialog; cancelling leaves the
		// list unchanged.
		showDeleteConfirmation { viewModel.onClickDeleteCheckedProduct(shoppingListHeader) }
	}

	override fun onClickDeleteList(shoppingListHeader: ShoppingListHeader) {
		showDeleteConfirmation { viewModel.onClickDeleteList(shoppingListHeader) }
	}

	override fun onClickDismiss() {
		viewModel.onLeaveReviewDismiss()
	}

	override fun onClickPositiveButton() {
		viewModel.onLeaveReviewPositiveButtonClick()
	}

	override fun onClickNegativeButton() {
		viewModel.onLeaveReviewNegativeButtonClick()
	}

	/**
	 * If the fragment is detached, no dialog is shown and the action never runs.
	 */
	private fun showDeleteConfirmation(action: () -> Unit) {
		val context = context ?: return
		createDCAlertDialog(
			context = context,
			title = getString(R.string.shopping_list_remove_dialog_title),
			message = getString(R.string.shopping_list_remove_dialog_message),
			positiveButtonText = getString(R.string.shopping_list_remove_dialog_positive_action),
			negativeButtonText = getString(R.string.shopping_list_remove_dialog_negative_action),
			positiveButtonAction = { _ -> action() }
		).show()
	}

	companion object {
		/**
		 * These keys are shared between newInstance, which writes the arguments, and
		 * onViewCreated, which reads them back.
		 */
		private const val EXTRA_LIST_SOURCE_TYPE = ".extra_list_source_type"
		private const val EXTRA_ORIGIN = ".extra_origin"

		@JvmStatic
		@JvmOverloads
		fun newInstance(source: ImpressionIdentifier, shoppingListSourceType: ShoppingListSourceType = Standard): ShoppingListFragment {
			val args = Bundle().apply {
				putSerializable(EXTRA_ORIGIN, source)
				putParcelable(EXTRA_LIST_SOURCE_TYPE, shoppingListSourceType)
			}
			return ShoppingListFragment().apply { arguments = args }
		}
	}
}
