/*
 * Drives the product-details preview inside a bottom sheet, turning ProductPreviewStatus values
 * and bottom-sheet events into view visibility, text and click handlers on the fragment binding.
 * handleUIByStatus feeds renderStatus, which switches among the loading, error and content
 * layouts. For content it loads the image, binds prices and the sale badge, wires the action and
 * favorite buttons and fills the variant carousel. onBottomSheetChange stores the last sheet
 * status, which gates onBottomSheetSlideChange, and swaps the collapsed and expanded containers
 * 200 ms later on the main thread. Taps are reported to ProductDetailsViewModel before any call or
 * web page is launched.
 */
package it.jalvatia.android.ui.viewer.productdetails.view.fragment

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.melretec.sftracker.dvc.session.identifiers.ProductDetailsIdf

import it.jalvatia.android.R
import it.jalvatia.android.databinding.FragmentProductDetailsBinding
import it.jalvatia.android.ui.base.activity.web.TagWebViewActivity
import it.jalvatia.android.ui.base.activity.web.WebViewActivityUrlBuilder
import it.jalvatia.android.ui.viewer.productdetails.adapter.CarouselVariantsAdapter
import it.jalvatia.android.ui.viewer.productdetails.adapter.ProductDetailsAdapter
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.model.VariantListSource
import it.jalvatia.android.ui.viewer.productdetails.util.canShowCallStoreButton
import it.jalvatia.android.ui.viewer.productdetails.util.canShowMoreButton
import it.jalvatia.android.ui.viewer.productdetails.util.getCta
import it.jalvatia.android.ui.viewer.productdetails.util.getPriceWithPrefixAndSuffixIfNeeded
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.FavoriteButtonAction
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.ProductDetailsViewModel
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.ProductPreviewStatus
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.ProductPreviewValue
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetSlideStatus
import it.jalvatia.android.ui.viewer.shared.action.BottomSheetStatus
import it.jalvatia.android.utils.ext.ButtonStyleOutlined
import it.jalvatia.android.utils.ext.ButtonStylePrimary
import it.jalvatia.android.utils.ext.applyStyle
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.intent.ImplicitIntent

class ProductDetailPreviewUIHelper(
    private val fragmentBinding: FragmentProductDetailsBinding,
    private val glide: RequestManager,
    private val viewModel: ProductDetailsViewModel,
    private val productDetailsAdapter: ProductDetailsAdapter
) {
    /**
     * Last status received by onBottomSheetChange; it stays null until the first call, and while
     * it is null every slide event is dropped.
     */
    private var bottomSheetStatus: BottomSheetStatus? = null

    /**
     * The views below are resolved lazily from the binding, so none is touched until first use;
     * the ones with apply blocks style themselves only once, on that first access.
     */
    private val containerCollapsed: LinearLayout by lazy { fragmentBinding.containerCollapsed }
    private val containerExpanded: LinearLayout by lazy { fragmentBinding.containerExpanded }
    private val previewImage: ImageView by lazy { fragmentBinding.productDetailsPreviewImage }
    private val previewTitle : TextView by lazy { fragmentBinding.productDetailsPreviewTitle }
    private val previewPrice : TextView by lazy { fragmentBinding.productDetailsPreviewPrice }
    /**
     * The sale badge; its background drawable is set once, when it is first read.
     */
    private val flyerExpiration : TextView by lazy {
        fragmentBinding.itemFlyerExpirationText.root.apply {
            setBackgroundResource(R.drawable.background_badge_05)
        }
    }

    /**
     * Strike-through is OR-ed into the existing paint flags so the other flags are kept; it is
     * applied once, at first access.
     */
    private val originalPriceView : TextView by lazy {
        fragmentBinding.productDetailsPreviewOriginalPrice.apply{
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
    private val containerCollapsedPreview : ConstraintLayout by lazy { fragmentBinding.containerCollapsedPreview }
    private val errorMessage : TextView by lazy { fragmentBinding.productDetailsPreviewErrorMessage }
    private val loadingView : FrameLayout by lazy { fragmentBinding.productDetailsPreviewLoading.root }
    private val actionButton : AppCompatButton by lazy { fragmentBinding.productDetailsPreviewAction }
    private val favoritesButton : AppCompatButton by lazy { fragmentBinding.productDetailsPreviewActionFavorites }
    private val variantsList: RecyclerView by lazy { fragmentBinding.previewCarouselVariant.carouselVariantsList }
    /**
     * Built on first use with the PREVIEW source; the same adapter instance is reused for every
     * content render.
     */
    private val variantsAdapter by lazy {
        CarouselVariantsAdapter(VariantListSource.PREVIEW, variantsList, viewModel)
    }
    /**
     * Fills the title, discounted price, list price and sale badge from one preview value; each
     * optional piece hides its view when it has nothing to show.
     */
    private fun bindPreviewValue(value: ProductPreviewValue) {

        previewTitle?.text = value.title

        /**
         * Prezzo scontato
         */
        val normalPrice = value.price
        // A null price makes digits null, which is not 0.0, so this branch runs and orEmpty yields
        // ""; only an exact 0.0 forces an empty string even when a formatted price exists.
        val formatted = if (normalPrice?.digits != 0.0) {
            normalPrice?.formattedPrice.orEmpty()
        } else {
            ""
        }

        previewPrice?.apply {
            val finalPrice = getPriceWithPrefixAndSuffixIfNeeded(formatted,value.pricePrefix,value.priceSuffix)
            // The price view is hidden whenever the combined string is empty, so a zero price that
            // gets no prefix or suffix shows nothing.
            if (finalPrice.isEmpty()) {
                gone()
            } else {
                text = finalPrice
                visible()
            }
        }
        /**
         * Prezzo di listino
         */
        originalPriceView?.apply {
            val originalPrice = value.originalPrice
            val originalFormattedPrice = originalPrice?.formattedPrice
            // The list price needs both a non-zero amount and a non-empty formatted string; a null
            // originalPrice fails the second test and hides the view.
            if (originalPrice?.digits != 0.0 && !originalFormattedPrice.isNullOrEmpty()) {
                text = originalFormattedPrice
                visible()
            } else {
                gone()
            }
        }
        /**
         * Sconto
         */
        flyerExpiration.apply {
            // Null or empty sale text hides the badge.
            if (value.sale.isNullOrEmpty()) {
                gone()
            } else {
                text = value.sale
                visible()
            }
        }
    }

    /**
     * During a slide only one container is visible, and its alpha follows slideOffset, so an
     * offset of 0.3 draws it at 30% opacity as it fades in.
     */
    private fun handleSlideStatus(status: BottomSheetSlideStatus){
        when (status) {
            is BottomSheetSlideStatus.Collapsing -> {
                containerExpanded?.gone()
                containerCollapsed?.apply {
                    alpha = status.slideOffset
                    visible()
                }
            }
            is BottomSheetSlideStatus.Expanding -> {
                containerCollapsed?.gone()
                containerExpanded?.apply {
                    alpha = status.slideOffset
                    visible()
                }
            }
            // FadeOut hides both containers without touching alpha; the next Collapsing or
            // Expanding event sets alpha again.
            BottomSheetSlideStatus.FadeOut -> {
                containerCollapsed?.gone()
                containerExpanded?.gone()
            }

        }
    }

    /**
     * Runs from the delayed post and acts on the helper captured when it was scheduled; statuses
     * other than COLLAPSED and EXPANDED leave visibility as it was.
     */
    private fun applyBottomSheetStatus(status: BottomSheetStatus, helper: ProductDetailPreviewUIHelper) {
        when (status) {
            BottomSheetStatus.COLLAPSED -> {
                helper.containerCollapsed?.visible()
                helper.containerExpanded?.gone()
            }
            BottomSheetStatus.EXPANDED -> {
                helper.containerExpanded?.visible()
                helper.containerCollapsed?.gone()
            }
            else -> {}
        }
    }


    /**
     * Every branch sets all three of the error message, loading view and preview container, so
     * only one of them shows at a time whatever the previous status was.
     */
    private fun renderStatus(status: ProductPreviewStatus) {
        when (status) {
            is ProductPreviewStatus.Content -> {
                // Content is fully bound before the loading view is hidden and the preview is
                // shown.
                loadImage(status.productPreviewValue.image)
                bindPreviewValue(status.productPreviewValue)
                setupActionButtons(status.productPreviewValue.moreButton, status.productPreviewValue.callStoreButton)
                setupFavoriteButton()
                setupVariantList(status)
                errorMessage?.gone()
                loadingView.gone()
                containerCollapsedPreview?.visible()

            }
            ProductPreviewStatus.Error -> {
                containerCollapsedPreview?.gone()
                loadingView.gone()
                errorMessage?.visible()

            }
            ProductPreviewStatus.Loading -> {
                errorMessage?.gone()
                containerCollapsedPreview?.gone()
                loadingView.visible()
            }
        }
    }

    private fun setupVariantList(content: ProductPreviewStatus.Content) {
        variantsList.apply {
            // The layout manager and adapter are assigned again on each content render, replacing
            // any previous layout manager with a new horizontal one.
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            adapter = variantsAdapter
        }

        // With no variants the list is hidden, and the adapter keeps whatever items it held from
        // an earlier render.
        if (content.productPreviewValue.listOfVariant.isEmpty()) {
            variantsList.gone()
            return
        }

        variantsAdapter.updateItems(content.productPreviewValue.listOfVariant)
        variantsList.visible()
    }

    private fun setupActionButtons(
        moreButton: ProductDetailItem.MoreButton?,
        callStoreButton: ProductDetailItem.CallStoreButton?
    ) {
        // Both checks are extension functions on the nullable items, so they are called even when
        // an item is null.
        val canShowMoreButton = moreButton.canShowMoreButton()
        val canShowCallStoreButton = callStoreButton.canShowCallStoreButton()
        // The call-store button takes precedence over the more button, and both share
        // actionButton. If neither can be shown, the button's listener is cleared and it is hidden.
        if (canShowCallStoreButton) {
            callStoreButton?.let { callStore ->
                actionButton?.apply {
                    text = callStore.labelButton
                    applyStyle(ButtonStylePrimary)
                    setOnClickListener { onCallStoreClick(this@ProductDetailPreviewUIHelper,this, callStore,it) }
                    visible()
                }
            }
        } else if (canShowMoreButton) {
            moreButton?.let { more ->
                actionButton?.apply {
                    text = more.labelButton
                    applyStyle(ButtonStylePrimary)
                    setOnClickListener { onMoreClick(this@ProductDetailPreviewUIHelper,this, more,it) }
                    visible()
                }
            }
        } else {
            // The listener is cleared as well as the button hidden, so no handler from an earlier
            // content render stays attached.
            actionButton.setOnClickListener(null)
            actionButton.gone()
        }
    }
    /**
     * Delegates to makeCall using the context of the tapped button and the store item captured
     * when the listener was set.
     */
    private fun onCallStoreClick(
        helper: ProductDetailPreviewUIHelper,
        safeButton: AppCompatButton,
        safeCallStore: ProductDetailItem.CallStoreButton,
        it: View?
    ) {
        helper.makeCall(safeButton.context, safeCallStore)
    }

    /**
     * Same pattern for the more button: openShowMore receives the button's context and the item
     * captured when the listener was set.
     */
    private fun onMoreClick(
        helper: ProductDetailPreviewUIHelper,
        safeButton: AppCompatButton,
        safeMore: ProductDetailItem.MoreButton,
        it: View?
    ) {
        helper.openShowMore(safeButton.context, safeMore)
    }
    /**
     * Only styles the button and sets its tap handler; its label and icon come from
     * onFavoriteChange.
     */
    private fun setupFavoriteButton() {
        favoritesButton?.apply {
            applyStyle(ButtonStyleOutlined)
            setOnClickListener {
                viewModel.onProductActionMemoTap()
            }
        }
    }

    /**
     * A null URL loads the bundled placeholder drawable through Glide instead, so both paths get
     * the same 375 ms cross-fade into previewImage.
     */
    private fun loadImage(imageUrl: String?) {
        previewImage.run {
            val requestBuilder = if (imageUrl != null) {
                glide.load(imageUrl)
            } else {
                val placeholder = AppCompatResources.getDrawable(
                    context,
                    R.drawable.flyer_gib_placeholder
                )
                glide.load(placeholder)
            }
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(375))
                .into(this)
        }
    }

    /**
     * Public entry point for status updates; because it touches views it has to be called on the
     * main thread.
     */
    fun handleUIByStatus(productPreviewStatus: ProductPreviewStatus) {
        renderStatus(productPreviewStatus)
    }

    /**
     * Reports the tap to the view model first, then launches the call intent with the store's
     * phone number.
     */
    fun makeCall(context: Context, callStoreButton: ProductDetailItem.CallStoreButton) {
        viewModel.onCallStoreButtonTap(callStoreButton)
        ImplicitIntent.makeCall(context, callStoreButton.storePhone)
    }

    /**
     * The delayed container swap is scheduled only when the status actually changes, while the
     * adapter is told about COLLAPSED or EXPANDED on every call, including repeats.
     */
    fun onBottomSheetChange(bottomSheetStatus: BottomSheetStatus) {
        if (this.bottomSheetStatus != bottomSheetStatus) {
            this.bottomSheetStatus = bottomSheetStatus
            scheduleBottomSheetUi(bottomSheetStatus)
        }
        when (bottomSheetStatus) {
            BottomSheetStatus.COLLAPSED -> {
                productDetailsAdapter.onCollapsed()
            }
            BottomSheetStatus.EXPANDED -> {
                productDetailsAdapter.onExpanded()
            }
            else -> {

            }
        }

    }


    /**
     * Slide events are ignored until a sheet status has been recorded.
     */
    fun onBottomSheetSlideChange(bottomSheetSlideStatus: BottomSheetSlideStatus) {
        bottomSheetStatus ?: return
        handleSlideStatus(bottomSheetSlideStatus)
    }

    /**
     * The label comes from getCta(true); SAVE shows a tinted list icon at the start edge, and
     * REMOVE clears all compound drawables.
     */
    fun onFavoriteChange(favoriteButtonAction : FavoriteButtonAction) {
        favoritesButton?.apply {
            setText(favoriteButtonAction.getCta(true))
            when(favoriteButtonAction){
                FavoriteButtonAction.SAVE -> {
                    val drawIcon = AppCompatResources.getDrawable(context, R.drawable.icon_mylist)
                    drawIcon?.let {
                        // mutate gives this drawable its own state, so tinting it does not change
                        // other drawables loaded from the same resource.
                        it.mutate().setTint(ContextCompat.getColor(context, R.color.icon_color))
                        setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
                    }
                }

                FavoriteButtonAction.REMOVE -> {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }


    /**
     * The tap is reported even when actionUrl is null; the web view, with bottom slide-in and
     * slide-out animations and ProductDetailsIdf passed to from, opens only for a non-null URL.
     */
    fun openShowMore(context: Context,showMoreButton: ProductDetailItem.MoreButton){
        viewModel.onProductActionShowMoreTap(showMoreButton)
        showMoreButton.actionUrl?.let { actionUrl ->
            WebViewActivityUrlBuilder()
                .with(context)
                .toActivity(TagWebViewActivity::class.java)
                .url(actionUrl)
                .animationIn(R.anim.anim_slide_in_bottom)
                .animationOut(R.anim.anim_slide_out_bottom)
                .from(ProductDetailsIdf)
                .build()
                .start()
        }
    }

    companion object {
        /**
         * Delay between a sheet status change and the container swap in applyBottomSheetStatus.
         */
        private const val HAS_DELAY_FOR_BOTTOMSHEET_EVENTS_MILLIS = 200L
    }

    /**
     * Posts to the main looper with a fixed delay and does not cancel earlier posts, so quick
     * successive changes each apply in order and the last one posted decides the final layout.
     */
    private fun scheduleBottomSheetUi(status: BottomSheetStatus) {
        val helper = this
        Handler(Looper.getMainLooper())
            .postDelayed({ applyBottomSheetStatus(status, helper) }, HAS_DELAY_FOR_BOTTOMSHEET_EVENTS_MILLIS)
    }
}
