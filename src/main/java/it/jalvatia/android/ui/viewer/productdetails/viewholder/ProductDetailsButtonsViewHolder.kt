/*
 * Binds the product-details action row, which holds a favourites button plus optional show-more
 * and call-store buttons. fill sets each button's label, style, visibility and icon from the
 * ButtonSection and the current FavoriteButtonAction. It gives all three buttons the same click
 * listener. That listener can then call resolveAction with the clicked view to learn which button
 * was pressed.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.view.View
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemProductDetailButtonsBinding
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.util.canShowCallStoreButton
import it.jalvatia.android.ui.viewer.productdetails.util.canShowMoreButton
import it.jalvatia.android.ui.viewer.productdetails.util.getCta
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.FavoriteButtonAction
import it.jalvatia.android.utils.ext.ButtonStyleOutlined
import it.jalvatia.android.utils.ext.ButtonStylePrimary
import it.jalvatia.android.utils.ext.ButtonStyleSecondary
import it.jalvatia.android.utils.ext.applyStyle

class ProductDetailsButtonsViewHolder(itemBinding: ItemProductDetailButtonsBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    private val favoritesButton: Button by lazy { itemBinding.productDetailsActionFavorites }
    private val showMoreButton: Button by lazy { itemBinding.productDetailsActionShowMore }
    private val callStoreButton: Button by lazy { itemBinding.productDetailsActionCall }

    /**
     * The outlined style is applied before the icon is changed. SAVE sets a tinted leading icon
     * and REMOVE clears all compound drawables. Any other action leaves the icon from a previous
     * bind in place.
     */
    private fun applyFavoriteStyle(
        button: Button,
        productDetailFavoriteAction: FavoriteButtonAction,
    ) {
        button.applyStyle(ButtonStyleOutlined)

        when (productDetailFavoriteAction) {
            FavoriteButtonAction.SAVE -> {
                // mutate() gives this drawable its own state, so the tint does not carry over to
                // other uses of the same resource. If loading fails, the current icon is kept.
                val drawable = AppCompatResources.getDrawable(button.context, R.drawable.icon_mylist)
                if (drawable != null) {
                    drawable.mutate().setTint(ContextCompat.getColor(button.context, R.color.icon_color))
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                }
            }

            FavoriteButtonAction.REMOVE -> {
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            else -> {
                /* empty */
            }
        }
    }

    private fun applyCallStoreStyle(
        button: Button,
        canShowCallStoreButton: Boolean,
    ) {
        // The show-more style depends on the call-store button: secondary when both buttons are
        // visible, primary when show-more stands alone.
        if (canShowCallStoreButton) {
            button.applyStyle(ButtonStyleSecondary)
        } else {
            button.applyStyle(ButtonStylePrimary)
        }
    }

    fun fill(
        configuration: ProductDetailItem.ButtonSection,
        clickListener: View.OnClickListener,
        favoriteAction: FavoriteButtonAction,
    ) {
        favoritesButton.apply {
            setOnClickListener(clickListener)
            setText(favoriteAction.getCta(false))
            applyFavoriteStyle(this, favoriteAction)
        }

        // These checks accept configs that may be null, because moreButton and callStoreButton are
        // read with ?. below.
        val hasMoreButton = configuration.moreButton.canShowMoreButton()
        val hasCallStoreButton = configuration.callStoreButton.canShowCallStoreButton()

        // The label is set even when the button is hidden. A null config sets the text to null.
        showMoreButton.apply {
            setOnClickListener(clickListener)
            isVisible = hasMoreButton
            text = configuration.moreButton?.labelButton
            applyCallStoreStyle(this, hasCallStoreButton)
        }

        // Unlike the other two buttons, call-store gets no explicit style here.
        callStoreButton.apply {
            setOnClickListener(clickListener)
            isVisible = hasCallStoreButton
            text = configuration.callStoreButton?.labelButton
        }
    }

    /** Given a view, a @param clickedView, returns the associated click action. */
    fun resolveAction(clickedView: View): ProductDetailAction = when (clickedView) {
        // Matching uses the button views bound in this holder, so a view from any other holder
        // resolves to UNKNOWN.
        favoritesButton -> ProductDetailAction.FAVORITES
        showMoreButton -> ProductDetailAction.SHOW_MORE
        callStoreButton -> ProductDetailAction.CALL_STORE
        else -> ProductDetailAction.UNKNOWN
    }
}
