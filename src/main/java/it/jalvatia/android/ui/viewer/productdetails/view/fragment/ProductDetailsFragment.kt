/*
 * Shows one product's details in a vertical RecyclerView and connects it to a per-fragment
 * ProductDetailsViewModel and an activity-scoped ViewerSharedViewModel. newInstance packs the
 * launch data into arguments. onCreate unpacks them, throws when a required one is missing, and
 * builds the view model through its factory. Each new view inflates the binding, attaches click
 * handlers to the adapter and starts a group of flow collectors under one Job, then asks the view
 * model to load. Status, expansion, favorite and bottom sheet emissions are pushed into the
 * adapter and the preview helper, which are the only consumers here.
 */
package it.jalvatia.android.ui.viewer.productdetails.view.fragment

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.UnknownIdf
import com.melretec.sftracker.dvc.session.identifiers.ProductDetailsIdf
import it.jalvatia.android.R
import it.jalvatia.android.databinding.FragmentProductDetailsBinding
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.retailer.feature.router.RetailerRouterImpl
import it.jalvatia.android.ui.base.fragment.BaseFragment
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyState
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import it.jalvatia.android.ui.viewer.productdetails.adapter.ProductDetailsAdapter
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetail
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.model.toResource
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailAction
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsButtonsViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsDescriptionHeaderViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsDescriptionViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsStoreDetailsViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsStoreMapViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsTechnicalDataSheetHeaderViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewholder.ProductDetailsTechnicalDataSheetRowViewHolder
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.FavoriteButtonStatus
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.ProductDetailsFragmentStatus
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.ProductDetailsViewModel
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.ProductDetailsViewModelFactory
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetStatus
import it.jalvatia.android.ui.viewer.shared.lifecycleobserver.ProductsLifecycleObserver
import it.jalvatia.android.ui.viewer.shared.status.LandingStatus
import it.jalvatia.android.ui.viewer.shared.viewmodel.SharedViewModelParameters
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModelFactory
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.intent.ImplicitIntent
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fragment that manages the recyclerView showing all product details
 */
class ProductDetailsFragment : BaseFragment() {

	// Companion
	companion object {
		/**
		 * Read through a getter so it returns simpleName, which is declared below; a plain
		 * initializer here would run before simpleName is assigned and would read null.
		 */
		val TAG: String
			get() = simpleName

		private val simpleName: String = ProductDetailsFragment::class.java.simpleName
		/**
		 * Every argument key is prefixed with the class's simple name, for example
		 * ProductDetailsFragment.flyer, which keeps it apart from unprefixed keys in the same
		 * Bundle.
		 */
		private val viewerSourceKey = "$simpleName.viewerSource"
		private val sourceKey = "$simpleName.source"
		private val flyerGibIdKey = "$simpleName.flyerGibId"
		private val flyerKey = "$simpleName.flyer"
		private val fggidKey = "$simpleName.fggid"
		private val shoppingPlaylistTypeKey = "$simpleName.spt"
		private val shoppingPlaylistCategoryKey = "$simpleName.spc"
		private val positionKey = "$simpleName.position"
		private val bottomSheetStatusKey = "$simpleName.bottom_sheet_status"

		/**
		 * Creates a new instance for the fragment
		 *
		 * @param viewerSource An [ImpressionIdentifier] referring to the source that opened the Viewer
		 * @param source An [ImpressionIdentifier] referring to the source that opened the Viewer
		 * @param flyerGibId the id of the flyer gib
		 * @param flyer the flyer
		 * @param gibGroupId the id of the gib group id
		 * @param shoppingPlaylistType the shPT type (null if gib group is not a member of shPT)
		 * @param shoppingPlaylistCategory the category for shPT shopper profile (null if gib group is not a member of shPT)
		 * @param bottomSheetStatus the current bottom sheet status when the product detail is opened
		 */
		fun newInstance(
			viewerSource: ImpressionIdentifier?,
			source: ImpressionIdentifier,
			flyerGibId: String,
			flyer: Flyer,
			gibGroupId: Int,
			shoppingPlaylistType: ImpressionIdentifier?,
			shoppingPlaylistCategory: Int?,
			order: Int = -1,
			bottomSheetStatus: BottomSheetStatus,
		): ProductDetailsFragment {
			val productDetailsFragment = ProductDetailsFragment()
			val args = Bundle()
			args.putSerializable(viewerSourceKey, viewerSource)
			args.putSerializable(sourceKey, source)
			args.putString(flyerGibIdKey, flyerGibId)
			args.putParcelable(flyerKey, flyer)
			args.putInt(fggidKey, gibGroupId)
			args.putSerializable(shoppingPlaylistTypeKey, shoppingPlaylistType)
			// The category key is written only for a non-null value, because a Bundle int cannot
			// hold null; onCreate uses containsKey to turn a missing key back into null.
			shoppingPlaylistCategory?.let {
				args.putInt(shoppingPlaylistCategoryKey, it)
			}
			// order defaults to -1, the same value onCreate falls back to when the key is absent.
			args.putInt(positionKey, order)
			args.putSerializable(bottomSheetStatusKey, bottomSheetStatus)
			productDetailsFragment.arguments = args
			return productDetailsFragment
		}

	}

	/**
	 * Registered with the fragment lifecycle in onCreate and removed in onDestroy; the same
	 * instance is also handed to the adapter.
	 */
	private val productsObserver = ProductsLifecycleObserver()

	/**
	 * Scoped to the host activity, so every fragment of that activity that requests
	 * ViewerSharedViewModel gets this instance; the factory is used only when none exists yet.
	 */
	private val sharedViewModelLazy by activityViewModels<ViewerSharedViewModel> {
		ViewerSharedViewModelFactory(
			SharedViewModelParameters.getInstance(),
			requireActivity()
		)
	}

	private val glideLazy by lazy {
		Glide.with(this)
	}
	/**
	 * Built on first use, which needs an attached context; the seek back and forward steps are
	 * 5000 ms, five seconds. The player lasts as long as the fragment, not the view.
	 */
	private val exoPlayerLazy by lazy {
		SimpleExoPlayer.Builder(requireContext())
			.setSeekBackIncrementMs(5000)
			.setSeekForwardIncrementMs(5000)
			.build()
	}
	/**
	 * Null when the fragment has no context at first access or the service is not an AudioManager;
	 * whatever comes out is cached and passed to the adapter as is.
	 */
	private val audioManagerLazy by lazy {
		context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
	}
	/**
	 * Created on the first adapter access in onCreateView, after onCreate has set viewModel. It is
	 * kept across view recreation, so a rebuilt RecyclerView reuses it and its listeners are set
	 * again on each onCreateView.
	 */
	private val adapterLazy by lazy {
		ProductDetailsAdapter(
			productsObserver,
			glide,
			exoPlayer,
			audioManager,
			viewModel,
			viewModel,
		)
	}
	/**
	 * The helper reads binding when it is first accessed, so that first access must happen between
	 * onCreateView and onDestroyView. It is cleared in onDestroyView and built again for the next view.
	 */
	private var previewUIHelperLazy: ProductDetailPreviewUIHelper? = null
	/**
	 * Needs an attached context on first access; it is reached only from the row click handler.
	 */
	private val retailerRouterLazy by lazy {
		RetailerRouterImpl(requireContext())
	}

	/**
	 * Assigned only in onCreate when arguments exist; every later use depends on that.
	 */
	private lateinit var viewModel: ProductDetailsViewModel
	private lateinit var loadingView: View
	private lateinit var emptyStateView: EmptyStateView
	private lateinit var recyclerView: RecyclerView

	/**
	 * Non-null only between onCreateView and onDestroyView; read through binding, which throws
	 * outside that window.
	 */
	private var _binding: FragmentProductDetailsBinding? = null
	private var shoppingPlaylistType: ImpressionIdentifier? = null
	private var shoppingPlaylistCategory: Int? = null

	/**
	 * Starts as UnknownIdf and is replaced in onCreate; a missing source there throws instead of
	 * keeping this default.
	 */
	private var source: ImpressionIdentifier = UnknownIdf

	/**
	 * Parent of the flow collectors for the current view. The first value is a standalone
	 * placeholder that loadContent cancels and replaces with a child of the view lifecycle job.
	 */
	private var collectorsJob: Job = Job()

	// lifecycle methods
	override fun onCreate(savedInstanceState: Bundle?) {
		// Added before super.onCreate and removed in onDestroy, so the observer spans the
		// fragment's whole lifecycle.
		lifecycle.addObserver(productsObserver)

		super.onCreate(savedInstanceState)

		val args = arguments

		// Arguments from newInstance are a precondition: without them viewModel stays unassigned
		// and its first use throws.
		if (args != null) {
			// From API 33 the typed getSerializable is used; older releases use the deprecated
			// untyped call with a safe cast, so a wrong type also yields null and then reaches the
			// throw.
			source =
				(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					args.getSerializable(
						sourceKey,
						ImpressionIdentifier::class.java
					)
				} else {
					@Suppress("DEPRECATION")
					(args.getSerializable(
						sourceKey
					) as? ImpressionIdentifier)
				}) ?: throw IllegalArgumentException("source not available")

			// Optional: a missing value stays null and is passed to the view model factory as
			// null.
			shoppingPlaylistType =
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					args.getSerializable(
						shoppingPlaylistTypeKey,
						ImpressionIdentifier::class.java
					)
				} else {
					@Suppress("DEPRECATION")
					(args.getSerializable(
						shoppingPlaylistTypeKey
					) as? ImpressionIdentifier)
				}
			// Example: newInstance called with category 3 stores the key, giving 3 here; called
			// with null it stores nothing, containsKey is false and the field stays null instead
			// of getInt's default 0.
			shoppingPlaylistCategory =
				if (args.containsKey(shoppingPlaylistCategoryKey)) args.getInt(shoppingPlaylistCategoryKey) else null

			val flyerGibId = args.getString(flyerGibIdKey)
				?: throw IllegalArgumentException("flyerGibId not available")

			val flyer = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				args.getParcelable(flyerKey, Flyer::class.java)
			} else {
				@Suppress("DEPRECATION")
				args.getParcelable(flyerKey) as? Flyer
			}) ?: throw IllegalArgumentException("flyer not available")

			// A missing gib group id falls back to -1.
			val fggid = args.getInt(fggidKey, -1)
			val viewerSource = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				args.getSerializable(viewerSourceKey, ImpressionIdentifier::class.java)
			} else {
				@Suppress("DEPRECATION")
				(args.getSerializable(
					viewerSourceKey
				) as? ImpressionIdentifier)
			}) ?: throw IllegalArgumentException("viewerSource not available")

			val order = args.getInt(positionKey, -1)

			val viewModelFactory =
				ProductDetailsViewModelFactory(
					flyerGibId,
					flyer,
					fggid,
					viewerSource,
					source,
					shoppingPlaylistType,
					shoppingPlaylistCategory,
					order,
				)

			// ViewModelProvider returns the instance already kept for this fragment, as after a
			// configuration change, and calls the factory only when none exists, so arguments read
			// again here do not replace an existing view model's inputs.
			viewModel = ViewModelProvider(this, viewModelFactory)[
				ProductDetailsViewModel::class.java
			]
		}
	}

	/**
	 * Only inflates the menu; the share item is handled in onOptionsItemSelected.
	 */
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.menu_share_hidden_product_detail, menu)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		_binding = FragmentProductDetailsBinding.inflate(inflater, container, false)

		loadingView = binding.productDetailsLoading.includeLoading.loading
		emptyStateView = binding.productDetailsEmptyState.setupEmptyState()
		recyclerView = binding.productDetailsRecyclerView.setupRecyclerView()
		// One listener serves every row: the tapped view is mapped back to its ViewHolder and the
		// branch is chosen by holder type. A view with no containing holder matches no branch and
		// the tap is ignored; viewTypeData is searched only when a button needs its data.
		adapter.setClickListener { clickedView, viewTypeData ->
			when (
				val holder = recyclerView.findContainingViewHolder(clickedView)
			) {
				is ProductDetailsButtonsViewHolder -> {
					// Actions other than these three are ignored.
					when (holder.resolveAction(clickedView)) {
						ProductDetailAction.FAVORITES -> {
							viewModel.onProductActionMemoTap()
						}
						ProductDetailAction.SHOW_MORE -> {
							// Nothing opens when the list has no button section or that section
							// has no more button.
							viewTypeData
								.findButtonSection()
								?.moreButton
								?.let {
									previewUIHelper.openShowMore(
										binding.root.context,
										it,
									)
								}
						}
						ProductDetailAction.CALL_STORE -> {
							// Same lookup as above; without a call store button no call is made.
							viewTypeData
								.findButtonSection()
								?.callStoreButton
								?.let {
									previewUIHelper.makeCall(
										requireContext(),
										it,
									)
								}
						}
						else -> Unit
					}
				}
				is ProductDetailsTechnicalDataSheetHeaderViewHolder,
				is ProductDetailsTechnicalDataSheetRowViewHolder,
				-> {
					viewModel.onProductAttributesHeaderTap()
				}
				is ProductDetailsDescriptionHeaderViewHolder,
				is ProductDetailsDescriptionViewHolder,
				-> {
					viewModel.onProductDescriptionTap()
				}
				is ProductDetailsStoreMapViewHolder -> {
					// The fragment only routes the value the view model hands to this callback,
					// tagging the navigation with ProductDetailsIdf.
					viewModel.onStoreMapTap {
						retailerRouter.openRetailer(
							it,
							ProductDetailsIdf,
							1,
						)
					}
				}
				is ProductDetailsStoreDetailsViewHolder -> {
					viewModel.onStoreListButtonTap {
						// When the repository has no retailer for the id, the callback returns
						// early and no screen opens.
						val retailer = RetailersRepository.get().getRetailerById(it.retailerId)
							?: return@onStoreListButtonTap
						retailerRouter.openRetailerByFlyer(
							flyerId = it.id,
							retailer = retailer,
							source = ProductDetailsIdf,
						)
					}
				}
			}
		}
		// context may be null here; it is passed to navigateTo unchanged.
		adapter.setStoreAddressClickListener {
			ImplicitIntent.navigateTo(
				context = context,
				latitude = it.latitude,
				longitude = it.longitude,
			)
		}
		// The call is started only while the fragment still has a context.
		adapter.setMoreInfoClickListener {
			context?.let { context ->
				ImplicitIntent.makeCall(
					context,
					it,
				)
			}
		}
		// Called from onCreateView, so collectors bind to this view and data loads each time a
		// view is built.
		loadContent()

		return binding.root
	}

	private fun loadContent() {
		// lifecycleScope runs on the main dispatcher immediately, so each collector has subscribed
		// before loadData below emits. These collectors are tied to the view's lifecycle and are
		// replaced each time this runs.
		collectorsJob.cancel()
		// As a child of the view lifecycle job it is cancelled when the view is destroyed, and
		// cancelling it alone, as on retry, stops only these collectors. Without the cancel above,
		// a retry would leave the old collectors running and each emission would be applied twice.
		collectorsJob = Job(viewLifecycleOwner.lifecycleScope.coroutineContext[Job])
		observeFragmentStatus() // listen for data loading
		observeFavoriteButtonAction() // listen for favorite action
		observeAttributesExpanded() // listen for expand/collapse of attributes
		observeDescriptionExpanded() // listen for expand/collapse of description
		observeFavoriteButtonStatus() // listen for favorite status
		observeBottomSheetStatus() // listen for global bottom sheet status
		observeBottomSheetSlideStatus() // listen for global bottom sheet slide
		observePreviewInfo() // listen for preview
		viewModel.loadData()
	}

	override fun onDestroy() {
		super.onDestroy()
		// The adapter outlives each view, so its onDestroy is called here with the fragment rather
		// than in onDestroyView.
		adapter.onDestroy()

		lifecycle.removeObserver(productsObserver)
	}

	/**
	 * Runs before super while the view still exists; clearing the helper and binding drops
	 * references to the old view so the next onCreateView builds both afresh.
	 */
	override fun onDestroyView() {
		viewModel.exit()

		previewUIHelperLazy = null
		_binding = null
		super.onDestroyView()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// Returns true to mark the item handled; the share intent is built only if the view
			// model invokes the callback with the gib and flyer.
			R.id.action_share_product_detail -> {
				viewModel.onMenuShareTap { flyerGib, flyer ->
					ImplicitIntent.shareActiveProduct(
						context,
						glide,
						flyerGib.toResource(flyer),
					)
				}

				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Pause and resume map to the adapter's visibility hooks, so it learns when the fragment
	 * leaves or returns to the foreground.
	 */
	override fun onPause() {
		super.onPause()
		adapter.onBecomeInvisibleToUser()
	}

	override fun onResume() {
		super.onResume()
		adapter.onBecomeVisibleToUser()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Tells the activity-wide shared view model that the viewer now shows product details.
		sharedViewModel.updateStatusLandingViewer(LandingStatus.PRODUCT_DETAILS)
		// Read the same way as in onCreate; with no stored value the helper starts from COLLAPSED.
		val bottomSheetStatus =
			arguments?.let {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					it.getSerializable(
						bottomSheetStatusKey,
						BottomSheetStatus::class.java
					)
				} else {
					@Suppress("DEPRECATION")
					(it.getSerializable(
						bottomSheetStatusKey
					) as? BottomSheetStatus)
				}
			}
		previewUIHelper.onBottomSheetChange(
			bottomSheetStatus = bottomSheetStatus ?: BottomSheetStatus.COLLAPSED,
		)
	}

	// helpers to manage UI
	private fun RecyclerView.setupRecyclerView() =
		apply {
			// Item changes then skip relayout of the RecyclerView's own size.
			setHasFixedSize(true)
			(itemAnimator as? SimpleItemAnimator)?.apply {
				// Change animations are off so rows updated in place redraw without a crossfade.
				supportsChangeAnimations = false
			}
			layoutManager = LinearLayoutManager(
				context,
				RecyclerView.VERTICAL,
				false
			)
			// The adapter is assigned last, after layout manager and decoration are in place.
			addItemDecoration(ProductDetailsDecoration(context))
			// Qualified because inside apply the bare name adapter would mean the RecyclerView's
			// own property.
			adapter = this@ProductDetailsFragment.adapter
		}

	/**
	 * Sets up the single error state this view shows; observeFragmentStatus makes it visible on
	 * Error.
	 */
	private fun EmptyStateView.setupEmptyState() = apply {
		val emptyState = EmptyState(
			drawableIconId = R.drawable.artwork_error,
			titleId = R.string.empty_state_api_error_title,
			messageId = R.string.empty_state_api_error_message,
			buttonId = R.string.empty_state_button
		)

		val emptyStateType = EmptyStateHelper.EmptyStateType.EMPTY_STATE_NO_CONTENT

		updateEmptyState(emptyStateType, emptyState)
		setEmptyState(emptyStateType)
		setOnRetryListener(object : EmptyStateView.OnRetryClickListener {
			override fun onRetryClick(view: View) {
				// Retry asks the view model for resources, then loadContent restarts the
				// collectors and calls loadData again.
				viewModel.getResources()

				loadContent()
			}
		})
	}

	// collector functions to observe data streams
	private fun observeAttributesExpanded() {
		// Launched in collectorsJob so it stops with the view or at the next loadContent.
		viewLifecycleOwner.lifecycleScope.launch(collectorsJob) {
			viewModel.attributesExpandedFlow.collect {
				adapter.setAttributesExpanded(it)
			}
		}
	}

	private fun observeDescriptionExpanded() {
		viewLifecycleOwner.lifecycleScope.launch(collectorsJob) {
			viewModel.descriptionExpandedFlow.collect {
				adapter.setDescriptionExpanded(it)
			}
		}
	}

	/**
	 * Each action goes to both the adapter and the preview helper so both receive the same value.
	 */
	private fun observeFavoriteButtonAction() {
		viewLifecycleOwner.lifecycleScope.launch(collectorsJob) {
			viewModel.favoriteButtonActionFlow.collect {
				adapter.setFavoriteButtonAction(it)
				previewUIHelper.onFavoriteChange(it)
			}
		}
	}

	private fun observeFavoriteButtonStatus() {
		viewLifecycleOwner.lifecycleScope.launch(collectorsJob) {
			viewModel.favoriteButtonStatusFlow.collect {
				when (it) {
					// Only ERROR produces feedback, a short toast when a context is available;
					// other statuses are ignored.
					FavoriteButtonStatus.ERROR ->
						context?.let { context ->
							Toast.makeText(
								context,
								R.string.item_favorite_save_error,
								Toast.LENGTH_SHORT
							).show()
						}
					else -> Unit
				}
			}
		}
	}

	/**
	 * Decides which of the loading view and the empty state is shown; the RecyclerView itself is
	 * never hidden here.
	 */
	private fun observeFragmentStatus() {
		viewLifecycleOwner.lifecycleScope.launch(collectorsJob) {
			viewModel.fragmentStatusFlow.collect {
				when (it) {
					ProductDetailsFragmentStatus.Loading -> {
						emptyStateView.gone()
						loadingView.visible()
					}
					is ProductDetailsFragmentStatus.Content -> {
						// Content hides both overlays and hands the new list to the adapter.
						loadingView.gone()
						emptyStateView.gone()
						adapter.updateResources(it.listOfProductDetails)
					}
					// Error hides the loading view and shows the empty state with its retry
					// button.
					ProductDetailsFragmentStatus.Error -> {
						loadingView.gone()
						emptyStateView.visible()
					}
				}
			}
		}
	}

	/**
	 * Every preview status is forwarded unchanged to the preview helper.
	 */
	private fun observePreviewInfo() {
		viewLifecycleOwner.lifecycleScope.launch(collectorsJob) {
			viewModel.previewInfoFlow.collect { status ->
				previewUIHelper.handleUIByStatus(status)
			}
		}
	}

	/**
	 * Bottom sheet state and slide values, collected here and below, both go unchanged to the
	 * preview helper.
	 */
	private fun observeBottomSheetStatus() {
		viewLifecycleOwner.lifecycleScope.launch(collectorsJob) {
			viewModel.observeBottomSheetStatus().collect { status ->
				previewUIHelper.onBottomSheetChange(status)
			}
		}
	}

	private fun observeBottomSheetSlideStatus() {
		viewLifecycleOwner.lifecycleScope.launch(collectorsJob) {
			viewModel.observeBottomSheetSlideStatus().collect { status ->
				previewUIHelper.onBottomSheetSlideChange(status)
			}
		}
	}

	// the buttons section is the item at section position 5
	private fun List<ProductDetail>.findButtonSection(): ProductDetailItem.ButtonSection? {
		// find returns the first item at the buttons section position; if that item is not a
		// ButtonSection the result is null even when a later one is.
		return find { it.sectionPosition == ProductDetailItem.SECTION_BUTTONS }
			?.let { it as? ProductDetailItem.ButtonSection }
	}

	/**
	 * Built on first access from the current binding and cached; after onDestroyView clears the
	 * cache the next access builds one for the new view, so it must not be read outside a view's
	 * life.
	 */
	private val previewUIHelper: ProductDetailPreviewUIHelper
		get() = previewUIHelperLazy ?: ProductDetailPreviewUIHelper(
			binding,
			glide,
			viewModel,
			adapter,
		).also { previewUIHelperLazy = it }

	/**
	 * These getters expose the lazy delegates under short names.
	 */
	private val adapter: ProductDetailsAdapter
		get() = adapterLazy

	private val audioManager: AudioManager?
		get() = audioManagerLazy

	private val exoPlayer: SimpleExoPlayer
		get() = exoPlayerLazy

	private val glide: RequestManager
		get() = glideLazy

	private val sharedViewModel: ViewerSharedViewModel
		get() = sharedViewModelLazy

	private val retailerRouter: RetailerRouterImpl
		get() = retailerRouterLazy

	/**
	 * Throws NullPointerException when read before onCreateView or after onDestroyView.
	 */
	private val binding: FragmentProductDetailsBinding
		get() = _binding!!
}
