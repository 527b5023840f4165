/*
 * Shows one retailer's shopping-list items in a three-column grid and opens the matching screen
 * when an item is tapped. newInstance stores the retailer id in the arguments. onViewCreated sets
 * up the grid and the empty state, starts collecting the view model's status, and then asks it to
 * load that retailer. Each status switches which of the loading, list and empty views is visible,
 * and Content also pushes the items into the adapter. Taps come back from the adapter through the
 * listener and are routed by item type. Becoming visible reports an impression for the same
 * retailer id.
 */
package it.jalvatia.android.ui.search.retailerdetails.shoppinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melretec.sftracker.dvc.session.identifiers.MemoRetailerIdf

import it.jalvatia.android.R
import it.jalvatia.android.databinding.ShoppingListByRetailerFragmentBinding
import it.jalvatia.android.router.WebViewRouterImpl
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity
import it.jalvatia.android.ui.base.fragment.BaseFragment
import it.jalvatia.android.ui.common.customviews.DCLoadingView
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyState
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import it.jalvatia.android.ui.mainscreen.adapter.GridSpanSizeLookup
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerViewModel.ItemValue
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerViewModel.StatusView
import it.jalvatia.android.ui.shoppinglist.controller.productitem.ProductItemControllerImpl
import it.jalvatia.android.ui.shoppinglist.wrap.WrapShoppingListActivityBuilder
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerBaseData
import it.jalvatia.android.utils.coroutines.getDefaultExceptionHandler
import it.jalvatia.android.utils.intent.ExplicitIntent
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType

import kotlinx.coroutines.launch

class ShoppingListByRetailerFragment : BaseFragment(), ShoppingListByRetailerListener {

    companion object {
        /**
         * The ".retailerId" key must match the key read back in onViewCreated and
         * becomeVisibleToUser, or both fall back to a default id.
         */
        fun newInstance(retailerId: Int): ShoppingListByRetailerFragment {
            return ShoppingListByRetailerFragment().apply {
                arguments = Bundle().apply { putInt(".retailerId", retailerId) }
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not hold the view
     * hierarchy after its view is destroyed.
     */
    private var _binding: ShoppingListByRetailerFragmentBinding? = null

    private val viewModel: ShoppingListByRetailerViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Created on first use and kept as a fragment property, so the same adapter is attached again
     * if the view is recreated; Glide.with(this) ties image requests to this fragment's lifecycle.
     */
    private val adapter: ShoppingListByRetailerAdapter by lazy {
        ShoppingListByRetailerAdapter(this, Glide.with(this))
    }

    /**
     * Resolved on every access, which must come after onCreateView has set the binding or the
     * binding getter throws.
     */
    private val loadingView: DCLoadingView
        get() = binding.shoppingListByRetailerLoading.includeLoading.loading

    private val recyclerView: RecyclerView
        get() = binding.shoppingListByRetailerRecycler

    private val emptyStateView: EmptyStateView
        get() = binding.shoppingListByRetailerEmptyState

    /**
     * The lazy routers call requireContext on first use, which throws if the fragment is detached;
     * they are only reached inside context?.let blocks.
     */
    private val viewerRouter: ViewerRouterImpl by lazy {
        ViewerRouterImpl(requireContext())
    }

    private val webViewRouter: WebViewRouterImpl by lazy {
        WebViewRouterImpl(requireContext())
    }

    /**
     * Throws NullPointerException if read outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is already false while the base implementation runs.
        hasMenu = false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ShoppingListByRetailerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeStatusView()
        // The load is requested after collection has started. The fallback is -1 when the fragment
        // has no arguments; if arguments exist but lack the key, Bundle.getInt returns 0.
        viewModel.load(arguments?.getInt(".retailerId") ?: -1)
    }

    private fun setupViews() {
        val gridLayoutManager = GridLayoutManager(
            context,
            3
        ).apply {
            // Asks the adapter how many of the three columns each position occupies, so an item
            // with span 3 takes a full row and span 1 takes one cell.
            spanSizeLookup = GridSpanSizeLookup(3) {
                adapter.getSpanSize(it)
            }
        }
        recyclerView.run {
            // Tells RecyclerView that its own size does not depend on adapter contents, which
            // avoids a relayout on each data update.
            setHasFixedSize(true)
            layoutManager = gridLayoutManager
            // The qualified this is needed because inside run a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@ShoppingListByRetailerFragment.adapter
        }
        // The empty-state content is configured once here; whether it shows is decided only by the
        // status collector, which uses it for both EmptyState and Error.
        val emptyStateType = EmptyStateHelper.EmptyStateType.EMPTY_STATE_NO_CONTENT
        emptyStateView.updateEmptyState(
            emptyStateType,
            EmptyState(
                drawableIconId = R.drawable.artwork_emptystate_mylist,
                titleId = R.string.memo_empty_title,
                messageId = R.string.memo_empty_message,
                0
            )
        )
        emptyStateView.setEmptyState(emptyStateType)
    }

    // Collects the status only while the view lifecycle is at least STARTED
    private fun observeStatusView() {
        viewLifecycleOwner.lifecycleScope.launch(getDefaultExceptionHandler()) {
            // When the view drops below STARTED the collection is cancelled, and it starts again
            // from the flow when the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.statusViewState.collect {
                    when (it) {
                        StatusView.Loading -> {
                            loadingView.isVisible = true
                            recyclerView.isVisible = false
                            emptyStateView.isVisible = false
                        }
                        is StatusView.EmptyState -> {
                            loadingView.isVisible = false
                            recyclerView.isVisible = false
                            emptyStateView.isVisible = true
                        }
                        is StatusView.Content -> {
                            // The data is set before the list is made visible, so the list does
                            // not appear with stale items.
                            adapter.updateData(it.resources)
                            loadingView.isVisible = false
                            emptyStateView.isVisible = false
                            recyclerView.isVisible = true
                        }
                        StatusView.Error -> {
                            loadingView.isVisible = false
                            recyclerView.isVisible = false
                            emptyStateView.isVisible = true
                            // An error shows the same no-content empty state as an empty result,
                            // plus a short toast.
                            showErrorToast()
                        }
                    }
                }
            }
        }
    }

    private fun showErrorToast() {
        // When the fragment is detached the context is null, and the toast is skipped.
        context?.let {
            Toast.makeText(
                it,
                R.string.opt_in_error_dialog_title,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Each handled item type builds an intent tagged with MemoRetailerIdf as the source; any other
     * item type, or a tap while detached, does nothing.
     */
    override fun onTapItem(itemValue: ItemValue) {
        context?.let { context ->
            when (itemValue.shoppingListItem.itemType) {
                ShoppingListItemType.S2S -> {
                    val landingUrl = itemValue.shoppingListItem.landingUrl
                    val extras = Bundle().apply {
                        putParcelable(FlyerWebViewActivity.flyerExtraKey, itemValue.flyer)
                        putInt(FlyerWebViewActivity.categoryExtraKey, itemValue.categoryId)
                        // The flyer and category travel as extras next to the landing URL, with
                        // the S2S flag telling the web view activity which kind of page it is
                        // showing.
                        putBoolean(FlyerWebViewActivity.isS2SExtraKey, true)
                    }
                    ExplicitIntent.start(
                        context,
                        webViewRouter.getFlyerWebViewIntent(
                            context = context,
                            url = landingUrl,
                            componentId = MemoRetailerIdf,
                            extras = extras
                        ),
                        null
                    )
                }
                ShoppingListItemType.FLYER_GIB -> {
                    // Opens the flyer viewer for the item's flyer, and ProductDetail points it at
                    // the item's flyerGibId and page.
                    val viewerBaseData = ViewerBaseData.Builder()
                        .setFlyerId(itemValue.flyer.id)
                        .setSource(MemoRetailerIdf)
                        .build()
                    val productDetailData = ViewerRouterImpl.ProductDetail(
                        flyerGibId = itemValue.shoppingListItem.flyerGibId,
                        pageNumber = itemValue.shoppingListItem.pageNumber
                    )
                    ExplicitIntent.start(
                        context,
                        viewerRouter.getFlyerIntentWithViewerData(
                            context = context,
                            source = MemoRetailerIdf,
                            viewerBaseData = viewerBaseData,
                            null,
                            productDetail = productDetailData
                        ),
                        null
                    )
                }
                ShoppingListItemType.SCREENSHOT -> {
                    // Rebuilds the screenshot region from the item's stored coordinates, with
                    // missing values defaulting to 0f and a missing page defaulting to 1. For
                    // example, an item with x=10, y=20 and null width and height gives a
                    // zero-sized region at (10, 20) on page 1.
                    val mainScreenItem = ProductItemControllerImpl.ScreenshotItem(
                        coordinateX = itemValue.shoppingListItem.coordinateX?.toFloat() ?: 0f,
                        coordinateY = itemValue.shoppingListItem.coordinateY?.toFloat() ?: 0f,
                        width = itemValue.shoppingListItem.width?.toFloat() ?: 0f,
                        height = itemValue.shoppingListItem.height?.toFloat() ?: 0f,
                        flyerId = itemValue.flyer.id,
                        pageNumber = itemValue.shoppingListItem.pageNumber ?: 1,
                        categoryId = itemValue.categoryId
                    )
                    // The same region is handed to the viewer as the clicked product, and no
                    // ProductDetail is passed for screenshots.
                    val viewerBaseData = ViewerBaseData(
                        source = MemoRetailerIdf,
                        pageNumber = itemValue.shoppingListItem.pageNumber ?: 1,
                        flyerId = itemValue.flyer.id,
                        categoryId = itemValue.categoryId,
                        productClickedDetail = mainScreenItem
                    )
                    ExplicitIntent.start(
                        context,
                        viewerRouter.getFlyerIntentWithViewerData(
                            context = context,
                            source = MemoRetailerIdf,
                            viewerBaseData = viewerBaseData,
                            null,
                            productDetail = null
                        ),
                        null
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Opens the full shopping list with MemoRetailerIdf as the entry source; it does nothing while
     * detached.
     */
    override fun openShoppingList() {
        context?.let {
            WrapShoppingListActivityBuilder()
                .with(it)
                .from(MemoRetailerIdf)
                .build()
                .start()
        }
    }

    override fun becomeVisibleToUser() {
        super.becomeVisibleToUser()
        // Reports the impression with the same retailer id, using the same -1 fallback as the load
        // in onViewCreated.
        viewModel.onImpressionTab(arguments?.getInt(".retailerId") ?: -1)
    }
}
